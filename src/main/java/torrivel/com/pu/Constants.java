/*
 * Shared string tags and integer codes that other classes refer to by name; the class holds no
 * state and no behaviour.
 */
package torrivel.com.pu;

/**
 * Event tags are compared as plain strings, so two constants sharing a value would be
 * indistinguishable. Elsewhere, PrivacyTipActivity stores the installed app version under
 * REMEBER_PRIVACY_INFO, and any non-empty value there skips the privacy screen.
 */
public class Constants {
    /**
     * All fourteen string tags below hold different values; check any new tag against every one of
     * them before adding it.
     */
    public static final String TAG_EVENT_RXBUS_FINISH                         = "event_finish";
    public static final String TAG_EVENT_RXBUS_LOGOUT                         = "event_logout";
    public static final String TAG_EVENT_ERROR_TOKEN                          = "error_token";
    public static final String TAG_EVENT_RXBUS_NOTICE_COUNT                   = "notify_count_notice";
    public static final String TAG_EVENT_DOWNLOAD_COMPLETE                    = "complete_download";
    public static final String TAG_EVENT_REFRESH_ACTIVITY_DELETE_SUCCESS      = "refresh_activity_delete_success";
    public static final String TAG_EVENT_REFRESH_ACTIVITY_UPLOAD_SUCCESS      = "refresh_activity_upload_success";
    public static final String TAG_EVENT_REFRESH_ACTIVITY_TRANSFER_HEAD       = "refresh_activity_transfer_Head";
    public static final String TAG_EVENT_NICKNAME_COMPLETE                    = "nick_name_complete";
    public static final String TAG_EVENT_UPDATE_SIGNATURE                     = "signature_complete";
    public static final String TAG_EVENT_TOUCH_HOME                           = "touch_home";
    public static final String TAG_EVENT_UPDATE_USERINFO                      = "update_userinfo";
    public static final String CONSTANT_UPDATE_UI_POSITION_SIGN               = "update_ui_position_sign";
    public static final String TAG_EVENT_REMOVE_COLLECTION                    = "remove_all_collection";

    /**
     * These are compile-time int constants, so classes that use them copy the number when they are
     * compiled and must be rebuilt if a value changes here.
     */
    public static final int    KEYNAME                                        = 1638;
    public static final int    CONSTANT_SIGN_TIME_MILLS_1_HOUR                = 0;

    /**
     * CONSTANT_CHOOSE_PHOTO, CONSTANT_ADD_PIC and CONSTANT_GET_AMAP_LOCATION are 2, 0 and 300, so
     * code that switches on these three can tell them apart.
     */
    public static final int    CONSTANT_CHOOSE_PHOTO                          = 2;
    public static final int    CONSTANT_ADD_PIC                               = 0;
    public static final int    CONSTANT_GET_AMAP_LOCATION                     = 300;

    // sp key 记住授权引导框内容
    public static final String REMEBER_PRIVACY_INFO  = "REMEBER_PRIVACY_INFO";

}
