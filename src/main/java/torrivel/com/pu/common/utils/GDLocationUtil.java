package torrivel.com.pu.common.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;

import torrivel.com.pu.PuApp;

/**
 * One-shot locating over the AMap location client. When AMap gives no fix (an error, or no answer
 * within FALLBACK_MS), the device's own newest last known location is handed over instead.
 */
public class GDLocationUtil {
    public static final long FALLBACK_MS = 10000;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static AMapLocationClient sClient;
    private static MyLocationListener sPending;
    // Registered with the client; hands a fix (or the fallback when locating failed) to the pending caller.
    private static final AMapLocationListener sListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            deliver(location != null && location.getErrorCode() == AMapLocation.LOCATION_SUCCESS ? location : null);
        }
    };
    private static final Runnable sFallback = new Runnable() {
        @Override
        public void run() {
            deliver(null);
        }
    };

    public interface MyLocationListener {
        void result(AMapLocation location);
    }

    /**
     * Needs the AMap privacy consent to have been reported first.
     */
    public static void init(Context context) {
        try {
            sClient = new AMapLocationClient(context.getApplicationContext());
        } catch (Exception e) {
            return;
        }
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setOnceLocation(true);
        option.setNeedAddress(true);
        sClient.setLocationOption(option);
        sClient.setLocationListener(sListener);
    }

    public static void getCurrentLocation(MyLocationListener listener) {
        if (sClient == null) {
            init(PuApp.getInstance());
        }
        sPending = listener;
        if (sClient == null) {
            deliver(null);
            return;
        }
        MAIN.removeCallbacks(sFallback);
        MAIN.postDelayed(sFallback, FALLBACK_MS);
        sClient.stopLocation();
        sClient.startLocation();
    }

    private static void deliver(AMapLocation fix) {
        MAIN.removeCallbacks(sFallback);
        MyLocationListener listener = sPending;
        sPending = null;
        if (listener != null) {
            listener.result(fix != null ? fix : lastKnown());
        }
    }

    /**
     * The newest last known location of the device's enabled providers, or null (none, or no
     * location permission).
     */
    private static AMapLocation lastKnown() {
        LocationManager lm = (LocationManager) PuApp.getInstance().getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location l = lm.getLastKnownLocation(provider);
                if (l != null && (best == null || l.getTime() > best.getTime())) {
                    best = l;
                }
            }
        } catch (SecurityException e) {
            return null;
        }
        return best == null ? null : new AMapLocation(best);
    }

    /**
     * Distance in metres.
     */
    public static double getDistance(LatLng a, LatLng b) {
        float[] result = new float[1];
        Location.distanceBetween(a.latitude, a.longitude, b.latitude, b.longitude, result);
        return result[0];
    }
}
