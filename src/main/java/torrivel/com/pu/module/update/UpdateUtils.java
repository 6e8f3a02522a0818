/*
 * Starts the update download. It picks the file pu_<versionCode>.apk in the app's external
 * downloads folder and deletes any earlier copy. It records both the file and the DownloadManager
 * id in PuApp for the completion receiver to read. It then passes the id to the caller's observer
 * so that progress can be watched.
 */
package torrivel.com.pu.module.update;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

import torrivel.com.pu.PuApp;

/**
 * Downloads the offered APK with the system download manager into the file PuApp keeps for the install.
 */
public class UpdateUtils {

    /**
     * Called with the new download id right after the request is queued; a null observer skips
     * this.
     */
    public interface DateChangeObserver {
        void registerDateChangeObserver(long downloadId);
    }

    /**
     * A forced update keeps the progress dialog open until the download ends.
     */
    public static void update(Activity activity, String versionCode, String url, boolean forceUpdate, Dialog dialog, DateChangeObserver observer) {
        File apk = new File(activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "pu_" + versionCode + ".apk");
        if (apk.exists()) {
            apk.delete();
        }
        // Stored before enqueue, so the file is already set in PuApp when the completion broadcast
        // arrives.
        PuApp.getInstance().setInstallAPkFile(apk);
        if (forceUpdate && dialog != null) {
            dialog.setCancelable(false);
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationUri(Uri.fromFile(apk));
        request.setTitle("PU " + versionCode);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = manager.enqueue(request);
        // Needed because InstallApkBroadCast ignores any completion whose id differs from this
        // one.
        PuApp.getInstance().setDownloadId(id);
        if (observer != null) {
            observer.registerDateChangeObserver(id);
        }
    }
}
