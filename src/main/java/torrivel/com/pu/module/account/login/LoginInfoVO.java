/*
 * Holds the signed-in user's profile and session token as public fields. Room stores it in
 * login_info, keyed by uid, and Serializable lets it travel in an Intent or Bundle.
 * LaunchedCampaignTwoPresenter reads the token from here through Session.getLoginInfo before each
 * request.
 */
package torrivel.com.pu.module.account.login;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * The logged-in user, as the server sends it and as the login_info table keeps it.
 */
@Entity(tableName = "login_info")
public class LoginInfoVO implements Serializable {
    /**
     * Room keys the row on uid, so two logins with the same uid map to the same row.
     */
    @PrimaryKey
    public int uid;
    public String addEventFlag;
    public String cid;
    public String cityId;
    public String cityName;
    public String cname;
    public String countryId;
    public String countryName;
    public String canInit;
    public String mobile;
    public String name;
    public String nativePlace;
    public String nativePlaceModifyFlag;
    public String password;
    public String personalitySignature;
    public String photo;
    public String provinceId;
    public String provinceName;
    public String realName;
    public String schoolName;
    public String sex;
    public String sexModifyFlag;
    public String sid;
    /**
     * Sent with each Api call in LaunchedCampaignTwoPresenter; setToken replaces it in this object
     * only, not in the stored row, until the object is saved again.
     */
    public String token;
    public String encryptMobile;
    public String userType;
    public String hasTag;
    public String enrollmentYear;

    public int getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getCanInit() {
        return canInit;
    }

    /** A WeChat/QQ account not bound to a school account has no school id. */
    public boolean isThirdPartAccount() {
        // Both null and "" count as no school id, so a blank sid from the server also reports a
        // third-party account.
        return sid == null || sid.isEmpty();
    }
}
