/*
 * Read-only strings describing one activity a user manages: identity and status, sign-up settings,
 * link fields, and a set of fields named for member, trivia, bulletin and file management. Every
 * value is a String, flags included, so any test compares text, as VersionVO does with "1".
 */
package torrivel.com.pu.data.vo;

public class ManagementActivityVo {
    private String id;
    private String title;
    private String status;
    private String signWay;
    private String signUpType;
    private String linkType;
    private String linkAddress;
    private String linkUrl;
    private String modifyLever;
    /**
     * The four ...Manage fields follow one pattern, one string per area. They have getters only
     * and no setters.
     */
    private String memberManage;
    private String triviaManage;
    private String bulletinManage;
    private String fileManage;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getSignWay() {
        return signWay;
    }

    public String getSignUpType() {
        return signUpType;
    }

    public String getLinkType() {
        return linkType;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public String getModifyLever() {
        return modifyLever;
    }

    public String getMemberManage() {
        return memberManage;
    }

    public String getTriviaManage() {
        return triviaManage;
    }

    public String getBulletinManage() {
        return bulletinManage;
    }

    public String getFileManage() {
        return fileManage;
    }
}
