/*
 * Holds an activity's full launch record as private strings with getters only. Since there are no
 * setters or constructor, only reflection, as used by a JSON deserializer, can fill them;
 * otherwise every field reads null. Ids, counts, coordinates and radius all come as strings, so
 * readers must parse them and handle null or blank values.
 */
package torrivel.com.pu.module.activity.bean;

public class ModifyLaucherActBean {
    /**
     * The activity's id, named activityId in ModifyActInfoNoFullBean.
     */
    private String id;
    private String startUser;
    private String startUserName;
    /**
     * A single string, unlike ActInfoVO's split between logoPhotoUrl and a local File.
     */
    private String logo;
    private String title;
    private String description;
    private String level;
    private String levelName;
    /**
     * Class and college picks each come as one id string with a separate name string, not as
     * arrays like ActInfoVO's actGrade.
     */
    private String allowClassIds;
    private String allowClassNames;
    private String allowCollegeIds;
    private String allowCollegeNames;
    private String signupStartTime;
    private String signupEndTime;
    private String startTime;
    private String endTime;
    /**
     * A string, so using it as a limit needs parsing and a fallback for null or non-numeric text.
     */
    private String allowUserCount;
    private String addr;
    private String gid;
    private String groupName;
    private String type;
    private String typeName;
    /**
     * Ids, names and colours of the tags are three separate strings; ActInfoVO keeps tag ids in a
     * String[], so moving them across needs splitting or joining.
     */
    private String tagIds;
    private String tagNames;
    private String tagColors;
    /**
     * Held as a string, while FirstReviewPersonBean.first is an int, so matching a reviewer needs
     * a conversion.
     */
    private String currentAuditUid;
    private String currentAuditName;
    private String allowSignOut;
    private String signUpType;
    private String signWay;
    /**
     * Coordinates as strings; parse and check both before placing them on a map.
     */
    private String signUpLong;
    private String signUpLat;
    /**
     * Read through getSignUpR; kept as a string like the other numeric values.
     */
    private String signUpR;
    private String signUpPlace;

    public String getId() {
        return id;
    }

    public String getStartUser() {
        return startUser;
    }

    public String getStartUserName() {
        return startUserName;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public String getAllowClassIds() {
        return allowClassIds;
    }

    public String getAllowClassNames() {
        return allowClassNames;
    }

    public String getAllowCollegeIds() {
        return allowCollegeIds;
    }

    public String getAllowCollegeNames() {
        return allowCollegeNames;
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

    public String getAllowUserCount() {
        return allowUserCount;
    }

    public String getAddr() {
        return addr;
    }

    public String getGid() {
        return gid;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getTagIds() {
        return tagIds;
    }

    public String getTagNames() {
        return tagNames;
    }

    public String getTagColors() {
        return tagColors;
    }

    public String getCurrentAuditUid() {
        return currentAuditUid;
    }

    public String getCurrentAuditName() {
        return currentAuditName;
    }

    public String getAllowSignOut() {
        return allowSignOut;
    }

    public String getSignUpType() {
        return signUpType;
    }

    public String getSignWay() {
        return signWay;
    }

    public String getSignUpLong() {
        return signUpLong;
    }

    public String getSignUpLat() {
        return signUpLat;
    }

    public String getSignUpR() {
        return signUpR;
    }

    public String getSignUpPlace() {
        return signUpPlace;
    }
}
