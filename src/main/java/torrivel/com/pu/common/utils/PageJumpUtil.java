/*
 * Turns a link (type, page address, parameter and web URL) into the start of a matching screen,
 * and picks the first screen after the splash. pageJump tests its cases in order and stops at the
 * first match. doJumpBiz compares the stored app version with the running one and only then reads
 * the login session.
 */
package torrivel.com.pu.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import torrivel.com.pu.data.Session;
import torrivel.com.pu.module.account.accountinit.AccountInitActivity;
import torrivel.com.pu.module.account.login.LoginActivity;
import torrivel.com.pu.module.account.login.LoginInfoVO;
import torrivel.com.pu.module.activity.view.ActDetailActivity;
import torrivel.com.pu.module.activity.view.MyActivityManagementActivity;
import torrivel.com.pu.module.activity.view.CoverStoryActivity;
import torrivel.com.pu.module.group.main.GroupMainActivity;
import torrivel.com.pu.module.guide.GuideActivity;
import torrivel.com.pu.module.home.view.HomeActivity;
import torrivel.com.pu.module.mine.setting.view.SettingActivity;
import torrivel.com.pu.module.mine.view.MyGradesActivity;
import torrivel.com.pu.module.webview.PDFDatabaseActivity;
import torrivel.com.pu.module.webview.WebviewActivity;

/**
 * Opens the page a linked item names, and routes on after the splash.
 */
public class PageJumpUtil {
    private static final String LINK_TYPE_NATIVE = "0";
    private static final String LINK_TYPE_WEB = "1";
    private static final String PAGE_ACTIVITY_DETAIL = "activityDetail";
    private static final String PAGE_SETTING = "setting";
    private static final String PAGE_MY_GRADES = "myGrades";
    /** The PDF viewer; linkParam is the file's URL. */
    private static final String PAGE_PDF = "pdf";
    private static final String PAGE_COVER_STORY = "coverStory";
    private static final String PAGE_GROUP_MAIN = "groupMain";

    /**
     * Link type "1" opens hurl in the web page; "0" opens the native page named by linkAddress with
     * linkParam. Returns whether a page was opened.
     */
    public static boolean pageJump(Activity activity, String linkType, String linkAddress, String linkParam, String hurl) {
        // Type "1" is decided here alone: with an empty hurl it returns false and never reaches
        // the native cases.
        if (LINK_TYPE_WEB.equals(linkType)) {
            if (TextUtils.isEmpty(hurl)) {
                return false;
            }
            WebviewActivity.start(activity, hurl, "");
            return true;
        }
        // Detail and PDF need a non-empty linkParam; without one the link falls through the other
        // checks, so ("0", "pdf", "", null) returns false.
        if (LINK_TYPE_NATIVE.equals(linkType) && PAGE_ACTIVITY_DETAIL.equals(linkAddress) && !TextUtils.isEmpty(linkParam)) {
            ActDetailActivity.start(activity, linkParam);
            return true;
        }
        // The native pages other than detail and PDF ignore linkParam.
        if (LINK_TYPE_NATIVE.equals(linkType) && "myActivityManagement".equals(linkAddress)) {
            MyActivityManagementActivity.start(activity);
            return true;
        }
        if (LINK_TYPE_NATIVE.equals(linkType) && PAGE_SETTING.equals(linkAddress)) {
            SettingActivity.start(activity);
            return true;
        }
        if (LINK_TYPE_NATIVE.equals(linkType) && PAGE_MY_GRADES.equals(linkAddress)) {
            MyGradesActivity.start(activity);
            return true;
        }
        if (LINK_TYPE_NATIVE.equals(linkType) && PAGE_PDF.equals(linkAddress) && !TextUtils.isEmpty(linkParam)) {
            PDFDatabaseActivity.start(activity, linkParam);
            return true;
        }
        if (LINK_TYPE_NATIVE.equals(linkType) && PAGE_COVER_STORY.equals(linkAddress)) {
            CoverStoryActivity.start(activity);
            return true;
        }
        if (LINK_TYPE_NATIVE.equals(linkType) && PAGE_GROUP_MAIN.equals(linkAddress)) {
            GroupMainActivity.start(activity);
            return true;
        }
        // Unknown or null link types and unknown addresses end here, and the caller decides what
        // to do when nothing opened.
        return false;
    }

    /**
     * As the splash routes: the guide once per app version, else home, account set-up or login by the
     * session. The caller finishes itself.
     */
    public static void doJumpBiz(Activity activity) {
        String appVersion = DeviceInfoUtil.getAppVersion(activity);
        Class<?> next;
        // A first install has no stored version (""), so it differs and the guide shows. The
        // running version is saved before the jump, so the next splash on the same version goes by
        // the session.
        if (!appVersion.equals(SharedPreferenceUtil.getAppVersion(activity))) {
            SharedPreferenceUtil.saveAppVersion(activity, appVersion);
            next = GuideActivity.class;
        } else {
            LoginInfoVO loginInfo = Session.getLoginInfo(activity);
            // No saved login leads to LoginActivity. A canInit of "1" goes home, and any other
            // value, null included, goes to account set-up.
            next = loginInfo == null ? LoginActivity.class
                    : "1".equals(loginInfo.getCanInit()) ? HomeActivity.class : AccountInitActivity.class;
        }
        activity.startActivity(new Intent(activity, next));
    }
}
