package torrivel.com.pu.pdf.util;

/**
 * File names for downloaded PDFs.
 */
public class FileUtil {
    /** The last path segment of a URL or path, without query or fragment ("a/b/c.pdf?x=1" gives "c.pdf"). */
    public static String extractFileNameFromURL(String url) {
        String path = url.split("[?#]")[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
