package torrivel.com.pu.module.activity.bean;

public class ModifyActInfoNoFullBean {
    private String activityId;
    private String signupStartTime;
    private String signupEndTime;
    private String startTime;
    private String endTime;
    private String addr;
    private String signUpPlace;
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
}
