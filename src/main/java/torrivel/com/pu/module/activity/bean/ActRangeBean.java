package torrivel.com.pu.module.activity.bean;

/**
 * Holds an id and the name shown for it, both read-only strings.
 */
public class ActRangeBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
