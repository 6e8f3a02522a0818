package torrivel.com.pu.module.activity.bean;

/**
 * Holds one status string, with no setter.
 */
public class ActStatusBean {
    private String status;

    public String getStatus() {
        return status;
    }
}
