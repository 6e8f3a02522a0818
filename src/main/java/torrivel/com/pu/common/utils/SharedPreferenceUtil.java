package torrivel.com.pu.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferenceUtil {
    private static final String FILE_NAME = "pu_prefs";
    private static final String KEY_UID = "UID";
    private static final String KEY_APP_VERSION = "APP_VERSION";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    public static String getUID(Context context) {
        return getString(context, KEY_UID, "");
    }

    public static void saveUID(Context context, String uid) {
        putString(context, KEY_UID, uid);
    }

    public static void removeUID(Context context) {
        sp(context).edit().remove(KEY_UID).apply();
    }

    public static String getAppVersion(Context context) {
        return getString(context, KEY_APP_VERSION, "");
    }

    public static void saveAppVersion(Context context, String version) {
        putString(context, KEY_APP_VERSION, version);
    }
}
