/*
 * One activity summary: id, title, logo and start time, all strings. HomeSearchVO and
 * HomeFloorsInfoVO's MaterialDetail both reuse it.
 */
package torrivel.com.pu.data.vo;

public class MyEventVO {
    private String id;
    private String title;
    private String logo;
    private String startTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getStartTime() {
        return startTime;
    }
}
