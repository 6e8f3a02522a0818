/*
 * Read-only entry holding an activity's start and end times plus its signUpTime and signOutTime.
 * Every time is a raw string, so comparing or reformatting them needs parsing first.
 */
package torrivel.com.pu.data.vo;

public class BeSignActVO {

    private String id;
    private String logo;
    private String title;
    private String startTime;
    private String endTime;
    private String signUpTime;
    private String signOutTime;

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getSignUpTime() {
        return signUpTime;
    }

    public String getSignOutTime() {
        return signOutTime;
    }
}
