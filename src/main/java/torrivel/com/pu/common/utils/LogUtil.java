/*
 * Wraps android.util.Log under the tag "PU" and writes only while the public sLogSwitch is true.
 * The switch starts as BuildConfig.DEBUG and can be changed while the app runs.
 */
package torrivel.com.pu.common.utils;

import android.util.Log;

import java.util.Arrays;

import torrivel.com.pu.BuildConfig;

/**
 * Logcat output, written only while sLogSwitch is on.
 */
public class LogUtil {
    private static final String TAG = "PU";
    public static boolean sLogSwitch = BuildConfig.DEBUG;

    public static void d(Object msg) {
        if (sLogSwitch) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg, Object... objs) {
        if (sLogSwitch) {
            // Extra objects are added as a bracketed list: e("x", 1, "a") logs "x [1, a]".
            Log.e(TAG, objs.length == 0 ? msg : msg + " " + Arrays.toString(objs));
        }
    }

    public static void eTag(String tag, String msg) {
        if (sLogSwitch) {
            Log.e(tag, msg);
        }
    }
}
