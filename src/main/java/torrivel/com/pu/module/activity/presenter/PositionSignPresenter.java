/*
 * Fetches an activity's details for the view and checks whether the device's current position lies
 * inside the activity's sign-up circle. getActDetail passes the ActDetailVo to the view, or null
 * after an error toast. getEnteredSignedPosition takes such a detail object and asks
 * GDLocationUtil for a location fix. In the callback it measures the distance from the sign-up
 * centre to that fix. It then reports to the view whether the fix is in range, along with a
 * readable address and the coordinates.
 */
package torrivel.com.pu.module.activity.presenter;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;

import torrivel.com.pu.common.baserx.RxSubscriber;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.GDLocationUtil;
import torrivel.com.pu.common.utils.LogUtil;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.vo.ActDetailVo;
import torrivel.com.pu.module.activity.contract.PositionSignContract;

public class PositionSignPresenter extends PositionSignContract.Presenter {

    @Override
    public void getActDetail(String token, String actId, boolean showProgress) {

        mRxManage.add(Api.getActDetail(token, actId).subscribeWith(new RxSubscriber<ActDetailVo>(mContext, showProgress) {
            @Override
            protected void _onNext(ActDetailVo actDetailVo) {
                mView.returActDetail(actDetailVo);
            }

            @Override
            protected void _onError(String message) {
                ToastUtil.showShort(mContext, message);
                mView.returActDetail(null);
            }
        }).getDisposable());
    }


    /**
     * Builds a display address by joining city, district, street and street number with no
     * separators. A null location yields an empty string.
     */
    private String getAddressStrFromLocaiton(AMapLocation aMapLocation) {

        if (aMapLocation != null) {
            return aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getStreet() + aMapLocation.getStreetNum();
        } else {
            return "";
        }
    }

    /**
     * actDetailVo must be non-null because the callback reads from it. The result arrives later
     * through the location listener, and if the fix is null the view receives nothing at all.
     */
    @Override
    public void getEnteredSignedPosition(final ActDetailVo actDetailVo, boolean showProgress) {
        //获取当前定位回调
        GDLocationUtil.getCurrentLocation(new GDLocationUtil.MyLocationListener() {
            @Override
            public void result(AMapLocation amapLocation) {
                double currentLat, currentLong;//当前纬度 经度

                String stringSignUpLatitude = actDetailVo.getSignUpLat();
                String stringSignUpLongitude = actDetailVo.getSignUpLong();

                // An empty latitude or longitude becomes 0, so the centre falls back toward 0,0. A
                // non-numeric string makes Double.valueOf throw NumberFormatException inside the
                // callback.
                double signUpLatitude = !TextUtils.isEmpty(stringSignUpLatitude) ? Double.valueOf(stringSignUpLatitude) : 0;
                double signUpLongitude = !TextUtils.isEmpty(stringSignUpLongitude) ? Double.valueOf(stringSignUpLongitude) : 0;

                LatLng signUpLatLng = new LatLng(signUpLatitude, signUpLongitude);

                String signUpR = actDetailVo.getSignUpR();

                LogUtil.eTag("666", "getEnteredSignedPosition  定位 signUpR:" + signUpR);

                if (amapLocation != null) {

                    double realRageDistance;//实际距离参考点距离

                    currentLat = amapLocation.getLatitude();
                    currentLong = amapLocation.getLongitude();
                    LatLng currentLatLng = new LatLng(currentLat, currentLong);

                    realRageDistance = GDLocationUtil.getDistance(signUpLatLng, currentLatLng);

                    // The check is strict, so a distance exactly equal to the radius counts as
                    // outside. A missing radius becomes 0, so every fix is outside.
                    if (realRageDistance < (!TextUtils.isEmpty(signUpR) ? Double.valueOf(signUpR) : 0)) {

                            // Coordinates are sent longitude first, so a fix at latitude 30.5 and
                            // longitude 120.1 is passed as "120.1,30.5".
                            mView.returnEnteredSignedPositionSuccess(true,getAddressStrFromLocaiton(amapLocation), currentLong + "," + currentLat);

                    } else {

                            mView.returnEnteredSignedPositionSuccess(false,getAddressStrFromLocaiton(amapLocation), currentLong + "," + currentLat);
                    }
                }
            }
        });
    }
}
