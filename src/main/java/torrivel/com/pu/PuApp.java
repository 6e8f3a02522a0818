package torrivel.com.pu;

import android.app.Application;

import androidx.room.Room;

import torrivel.com.pu.data.PuDatabase;

public class PuApp extends Application {
    private static PuApp sInstance;
    private PuDatabase mDatabase;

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
        if (mDatabase == null) {
            mDatabase = Room.databaseBuilder(this, PuDatabase.class, "pu.db").allowMainThreadQueries().build();
        }
        return mDatabase;
    }
}
