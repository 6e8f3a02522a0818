/*
 * Collects the app version name and the device brand, model and Android release for request
 * headers. The package's version name and the Build fields pass through ascii, so the header
 * values keep to printable characters.
 */
package torrivel.com.pu.common.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import torrivel.com.pu.BuildConfig;

/**
 * App and device facts. They go into request headers, so each is non-null printable ASCII.
 */
public class DeviceInfoUtil {

    public static String getVersionName(Context context) {
        try {
            // When the package info cannot be read or has no version name, the build-time
            // VERSION_NAME is returned instead.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (name != null) {
                return ascii(name);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return BuildConfig.VERSION_NAME;
    }

    public static String getAppVersion(Context context) {
        return getVersionName(context);
    }

    public static String getCarrier() {
        return ascii(Build.BRAND);
    }

    public static String getModel() {
        return ascii(Build.MODEL);
    }

    public static String getSystemVersion() {
        return ascii(Build.VERSION.RELEASE);
    }

    private static String ascii(String s) {
        // Every character outside space to tilde (0x20 to 0x7E) becomes "?", including tabs and
        // newlines, so "Café" becomes "Caf?"; null gives "".
        return s == null ? "" : s.replaceAll("[^\\x20-\\x7e]", "?");
    }
}
