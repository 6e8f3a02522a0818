/*
 * Application object holding app-wide state: itself, stored in onCreate for getInstance, a Room
 * database built on first request, and the file and download id of an app update that one part of
 * the app sets and another reads.
 */
package torrivel.com.pu;

import android.app.Application;

import androidx.room.Room;

import java.io.File;

import torrivel.com.pu.data.PuDatabase;

public class PuApp extends Application {
    private static PuApp sInstance;
    private PuDatabase mDatabase;
    private File mInstallApkFile;
    /**
     * Stays -1 until setDownloadId is called.
     */
    private long mDownloadId = -1;

    public static PuApp getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }

    /**
     * Session reads and writes from the main thread, so the database allows it.
     */
    public synchronized PuDatabase getDatabase() {
        // Synchronized, so two threads asking at the same time cannot each build a database; every
        // later call gets the same one.
        if (mDatabase == null) {
            mDatabase = Room.databaseBuilder(this, PuDatabase.class, "pu.db").allowMainThreadQueries().build();
        }
        return mDatabase;
    }

    /** The update APK being downloaded or installed (settings' update). */
    public File getInstallAPkFile() {
        return mInstallApkFile;
    }

    public void setInstallAPkFile(File file) {
        mInstallApkFile = file;
    }

    public long getDownloadId() {
        return mDownloadId;
    }

    public void setDownloadId(long id) {
        mDownloadId = id;
    }
}
