/*
 * Turns change notifications for one download into progress messages. Each onChange() queries
 * DownloadManager by the stored id, reads bytes so far and the total size, and posts the
 * percentage to the handler. The handler passed to super also decides the thread that onChange()
 * runs on.
 */
package torrivel.com.pu.module.update;

import android.app.DownloadManager;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;

/**
 * Watches the download provider and sends the download's percentage to the handler as a
 * WHAT_PROGRESS message with the percentage in arg1.
 */
public class DownloadObserver extends ContentObserver {
    public static final int WHAT_PROGRESS = 1001;
    private final Context context;
    private final long downloadId;
    private final Handler handler;

    public DownloadObserver(Context context, long downloadId, Handler handler) {
        super(handler);
        // The application context is kept, so the observer does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.downloadId = downloadId;
        this.handler = handler;
    }

    @Override
    public void onChange(boolean selfChange) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor == null) {
            return;
        }
        try {
            if (cursor.moveToFirst()) {
                long soFar = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
                long total = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                // Total is not positive while the size is unknown, and no message is sent then.
                // For 3,000,000 of 12,000,000 bytes, arg1 is 300,000,000 / 12,000,000 = 25.
                if (total > 0) {
                    handler.sendMessage(handler.obtainMessage(WHAT_PROGRESS, (int) (soFar * 100 / total), 0));
                }
            }
        } finally {
            cursor.close();
        }
    }
}
