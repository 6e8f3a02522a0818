/*
 * Declares the home page's presenter requests and the View callbacks that receive their answers,
 * one callback per request. The version check, banners, floors, apps, broadcasts and unread mark
 * are each fetched separately, so the view fills its parts in whatever order the answers arrive.
 */
package torrivel.com.pu.module.home.contactor;

import java.util.List;

import torrivel.com.pu.common.component.BasePresenter2;
import torrivel.com.pu.data.vo.BroadcastVO;
import torrivel.com.pu.data.vo.HomeAppsVO;
import torrivel.com.pu.data.vo.HomeBannerVO;
import torrivel.com.pu.data.vo.HomeFloorsInfoVO;
import torrivel.com.pu.data.vo.VersionVO;

public class HomeFragmentContract {
    /**
     * Each request answers through its callback, also on failure: with null data (false for the
     * unread mark).
     */
    public interface View {
        void returHomeFloorsInfo(HomeFloorsInfoVO data);

        void returHomePageApps(HomeAppsVO appsVO);

        void returBannerList(List<HomeBannerVO> banners);

        void returSchoolBroadcastList(BroadcastVO data);

        void returnNewVersion(VersionVO version);

        /**
         * Gets only whether anything is unread, not how many.
         */
        void updateMessageCount(boolean has);
    }

    /**
     * Implementations reach the view, context and subscription holder through BasePresenter2, as
     * HomeFragmentPresenter does with mView, mContext and mRxManage.
     */
    public static abstract class Presenter extends BasePresenter2<View> {
        /**
         * appVersion is sent as given; the other requests read the installed version themselves.
         */
        public abstract void getNewVersion(String appVersion);

        public abstract void getBannerList();

        public abstract void getHomeFloorsInfo();

        public abstract void getHomePageApps();

        public abstract void getSchoolBroadcastList();

        public abstract void getUnreadCount();
    }
}
