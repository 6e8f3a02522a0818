/*
 * Carries an activity's times, address, sign-in place and its coordinates for an edit. Apart from
 * activityId, every field has the same name as one in ModifyLaucherActBean, so values can be
 * copied field by field. With no constructor, each field stays null until its setter runs, and all
 * values, coordinates included, are strings.
 */
package torrivel.com.pu.module.activity.bean;

public class ModifyActInfoNoFullBean {
    /**
     * Named activityId here, while ModifyLaucherActBean calls the same kind of value id.
     */
    private String activityId;
    private String signupStartTime;
    private String signupEndTime;
    private String startTime;
    private String endTime;
    private String addr;
    private String signUpPlace;
    /**
     * Longitude and latitude stay strings, so no parsing or range check happens in this bean.
     */
    private String signUpLong;
    private String signUpLat;

    public String getActivityId() {
        return activityId;
    }

    public String getSignupStartTime() {
        return signupStartTime;
    }

    public String getSignupEndTime() {
        return signupEndTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAddr() {
        return addr;
    }

    public String getSignUpPlace() {
        return signUpPlace;
    }

    public String getSignUpLong() {
        return signUpLong;
    }

    public String getSignUpLat() {
        return signUpLat;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setSignupStartTime(String signupStartTime) {
        this.signupStartTime = signupStartTime;
    }

    public void setSignupEndTime(String signupEndTime) {
        this.signupEndTime = signupEndTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setSignUpPlace(String signUpPlace) {
        this.signUpPlace = signUpPlace;
    }

    public void setSignUpLong(String signUpLong) {
        this.signUpLong = signUpLong;
    }

    public void setSignUpLat(String signUpLat) {
        this.signUpLat = signUpLat;
    }
}
