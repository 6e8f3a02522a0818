package torrivel.com.pu.module.activity.bean;

/**
 * Holds a first reviewer's uid as an int and the name shown for them.
 */
public class FirstReviewPersonBean {
    private int first;
    private String firstName;

    public int getFirst() {
        return first;
    }

    public String getFirstName() {
        return firstName;
    }
}
