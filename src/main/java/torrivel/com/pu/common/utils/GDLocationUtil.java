package torrivel.com.pu.common.utils;

import android.content.Context;
import android.location.Location;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.model.LatLng;

import torrivel.com.pu.PuApp;

/**
 * One-shot locating over the AMap location client.
 */
public class GDLocationUtil {
    private static AMapLocationClient sClient;
    private static MyLocationListener sPending;
    // Registered with the client; hands a fix (or null when locating failed) to the pending caller.
    private static final AMapLocationListener sListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation location) {
            MyLocationListener listener = sPending;
            sPending = null;
            if (listener != null) {
                listener.result(location != null && location.getErrorCode() == 0 ? location : null);
            }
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
        if (sClient == null) {
            return;
        }
        sPending = listener;
        sClient.stopLocation();
        sClient.startLocation();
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
