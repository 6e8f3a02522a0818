/*
 * Sends each home page request through Api with the session token and client type and hands the
 * answer to the matching View callback. Every failure is turned into null, or false for the unread
 * mark, so the view hears back once per request either way. Each subscription's disposable goes
 * into mRxManage, which ties these requests to the presenter's life. The requests are independent,
 * so callers may issue them in any order.
 */
package torrivel.com.pu.module.home.presenter;

import java.util.List;

import torrivel.com.pu.common.baserx.RxSubscriber;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.DeviceInfoUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.BroadcastVO;
import torrivel.com.pu.data.vo.HomeAppsVO;
import torrivel.com.pu.data.vo.HomeBannerVO;
import torrivel.com.pu.data.vo.HomeFloorsInfoVO;
import torrivel.com.pu.data.vo.MessageCountVO;
import torrivel.com.pu.data.vo.VersionVO;
import torrivel.com.pu.module.home.contactor.HomeFragmentContract;

/**
 * Loads the home page parts.
 */
public class HomeFragmentPresenter extends HomeFragmentContract.Presenter {
    /**
     * Sent with every request here; SettingPresenter sends the same value.
     */
    private static final String CLIENT_TYPE = "0";
    /**
     * Position key sent with the banner request to ask for the home page's banners.
     */
    private static final String BANNER_POSITION = "home";

    private String token() {
        // Read from the session on each request rather than cached, so a token renewed between
        // calls is the one sent.
        return Session.getLoginInfo(mContext).getToken();
    }

    private String version() {
        // Sent with the banner, floor and app requests; the version check uses the caller's
        // appVersion instead.
        return DeviceInfoUtil.getAppVersion(mContext);
    }

    @Override
    public void getNewVersion(String appVersion) {
        // The caller supplies the version to compare, unlike the other requests, which use
        // version().
        mRxManage.add(Api.getNewVersion(token(), CLIENT_TYPE, appVersion).subscribeWith(new RxSubscriber<VersionVO>(mContext, false) {
            @Override
            protected void _onNext(VersionVO versionVO) {
                mView.returnNewVersion(versionVO);
            }

            @Override
            protected void _onError(String message) {
                mView.returnNewVersion(null);
            }
        }).getDisposable());
    }

    @Override
    public void getBannerList() {
        // Argument order is token, position, version, then client type, unlike the floor and app
        // calls, which take token, version, client type.
        mRxManage.add(Api.getHomeBannerList(token(), BANNER_POSITION, version(), CLIENT_TYPE).subscribeWith(new RxSubscriber<List<HomeBannerVO>>(mContext, false) {
            @Override
            protected void _onNext(List<HomeBannerVO> banners) {
                mView.returBannerList(banners);
            }

            @Override
            protected void _onError(String message) {
                mView.returBannerList(null);
            }
        }).getDisposable());
    }

    @Override
    public void getHomeFloorsInfo() {
        mRxManage.add(Api.getHomeFloorsInfo(token(), version(), CLIENT_TYPE).subscribeWith(new RxSubscriber<HomeFloorsInfoVO>(mContext, false) {
            @Override
            protected void _onNext(HomeFloorsInfoVO data) {
                mView.returHomeFloorsInfo(data);
            }

            @Override
            protected void _onError(String message) {
                mView.returHomeFloorsInfo(null);
            }
        }).getDisposable());
    }

    @Override
    public void getHomePageApps() {
        mRxManage.add(Api.getHomePageApps(token(), version(), CLIENT_TYPE).subscribeWith(new RxSubscriber<HomeAppsVO>(mContext, false) {
            @Override
            protected void _onNext(HomeAppsVO appsVO) {
                mView.returHomePageApps(appsVO);
            }

            @Override
            protected void _onError(String message) {
                mView.returHomePageApps(null);
            }
        }).getDisposable());
    }

    @Override
    public void getSchoolBroadcastList() {
        // Broadcasts and the unread count are asked for without the app version.
        mRxManage.add(Api.getSchoolBroadcastList(token(), CLIENT_TYPE).subscribeWith(new RxSubscriber<BroadcastVO>(mContext, false) {
            @Override
            protected void _onNext(BroadcastVO data) {
                mView.returSchoolBroadcastList(data);
            }

            @Override
            protected void _onError(String message) {
                mView.returSchoolBroadcastList(null);
            }
        }).getDisposable());
    }

    @Override
    public void getUnreadCount() {
        mRxManage.add(Api.getUnreadCount(token(), CLIENT_TYPE).subscribeWith(new RxSubscriber<MessageCountVO>(mContext, false) {
            @Override
            protected void _onNext(MessageCountVO count) {
                // The count is reduced to a flag: 3 unread gives true and 0 gives false.
                mView.updateMessageCount(count.getCount() > 0);
            }

            @Override
            protected void _onError(String message) {
                // A failed count reads as nothing unread, so the mark is hidden rather than left
                // as it was.
                mView.updateMessageCount(false);
            }
        }).getDisposable());
    }
}
