package torrivel.com.pu.common.utils;

import android.os.SystemClock;

import torrivel.com.pu.PuApp;

/**
 * Tells a repeated click on the same view within INTERVAL ms from a new one.
 */
public class ClickUtil {
    public static final long INTERVAL = 800;
    private static long sLastTime;
    private static int sLastId;
    // The last click counts only within the app instance it came from (a test host starts many).
    private static PuApp sApp;

    public static boolean isFastDoubleClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = sApp == PuApp.getInstance() && viewId == sLastId && now - sLastTime < INTERVAL;
        if (!fast) {
            sLastTime = now;
            sLastId = viewId;
            sApp = PuApp.getInstance();
        }
        return fast;
    }
}
