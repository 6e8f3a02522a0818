/*
 * Handles the download-complete broadcast for the id PuApp stored when the update was queued. It
 * unregisters itself, posts the id as a "complete_download" event, then reads the download's
 * status. On success it hands the file PuApp holds to PackageUtil.checkIsAndroidO; otherwise it
 * shows a failure toast.
 */
package torrivel.com.pu.module.update;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import torrivel.com.pu.PuApp;
import torrivel.com.pu.common.baserx.RxManager;
import torrivel.com.pu.common.utils.PackageUtil;
import torrivel.com.pu.common.utils.ToastUtil;

/**
 * On the end of the update download: posts "complete_download" and opens the installer for the
 * downloaded APK, or tells that the download failed.
 */
public class InstallApkBroadCast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // Broadcasts for other downloads return here and leave the receiver registered.
        if (id != PuApp.getInstance().getDownloadId()) {
            return;
        }
        // Unregistered at once, so the matching completion is handled a single time. This call
        // expects the receiver to have been registered at runtime.
        context.unregisterReceiver(this);
        new RxManager().post("complete_download", id);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
        // A missing cursor or row gives status 0. That matches no DownloadManager status, so it
        // counts as a failure.
        int status = cursor != null && cursor.moveToFirst() ? cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)) : 0;
        if (cursor != null) {
            cursor.close();
        }
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            PackageUtil.checkIsAndroidO(context, PuApp.getInstance().getInstallAPkFile());
        } else {
            ToastUtil.showShort(context, "下载失败");
        }
    }
}
