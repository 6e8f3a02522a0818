/*
 * Measures and empties the app's internal and external cache directories. getFolderSize and
 * deleteDir both walk the tree recursively, and getTotalCacheSize adds both directories and turns
 * the byte count into text through getFormatSize. Cleaning keeps the cache directories themselves
 * and removes only what they contain.
 */
package torrivel.com.pu.common.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and cleaning of the app's internal and external cache directories.
 */
public class DataCleanManager {

    public static String getTotalCacheSize(Context context) {
        // A null external cache directory counts as 0 bytes, since getFolderSize returns 0 for
        // null.
        return getFormatSize(getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir()));
    }

    public static void cleanInternalCache(Context context) {
        // false keeps the cache directory itself, so only its contents are removed.
        deleteDir(context.getCacheDir(), false);
    }

    public static void cleanExternalCache(Context context) {
        deleteDir(context.getExternalCacheDir(), false);
    }

    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error; that directory then adds nothing to the size.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * self says whether dir itself goes after its contents. Children are always passed true, so
     * only the top directory survives, and contents go first because a non-empty directory cannot
     * be deleted.
     */
    private static void deleteDir(File dir, boolean self) {
        if (dir == null || !dir.exists()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child, true);
            }
        }
        if (self) {
            dir.delete();
        }
    }

    /**
     * Under 1 KB reads "nByte"; then KB, MB, GB and TB with two decimals.
     */
    public static String getFormatSize(double size) {
        double kb = size / 1024;
        if (kb < 1) {
            return (long) size + "Byte";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = kb;
        int unit = 0;
        // Example: 5,000,000 bytes gives kb = 4882.81, and one division gives 4.77, so "4.77MB".
        // The unit bound stops at TB, so anything larger stays in TB.
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // HALF_UP rounds the exact binary value of the double to two places.
        return new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[unit];
    }
}
