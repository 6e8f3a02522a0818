package torrivel.com.pu.common.utils;

import java.io.File;

import torrivel.com.pu.PuApp;

/**
 * Pictures to upload are first written smaller into a cache folder, which is emptied after upload.
 */
public class BitmapUtils {
    private static final int UPLOAD_MAX_SIZE = 1280;

    private static File cacheDir() {
        File dir = new File(PuApp.getInstance().getCacheDir(), "upload");
        dir.mkdirs();
        return dir;
    }

    /**
     * Returns the path of a JPEG copy whose longer side is at most 1280 px, or the given path when it
     * cannot be read.
     */
    public static String compressImageUpload(String path) {
        File dst = new File(cacheDir(), System.nanoTime() + ".jpg");
        return ImageUtils.resampleImageAndSaveToNewLocation(path, dst.getPath(), UPLOAD_MAX_SIZE, 80);
    }

    public static void deleteCacheFile() {
        File[] files = cacheDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
