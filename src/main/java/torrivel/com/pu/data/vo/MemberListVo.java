/*
 * One member in a list: face, real name, status and type, each a read-only string.
 */
package torrivel.com.pu.data.vo;

public class MemberListVo {
    private String face;
    private String realName;
    private String userStatus;
    private String userType;

    public String getFace() {
        return face;
    }

    public String getRealName() {
        return realName;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public String getUserType() {
        return userType;
    }
}
