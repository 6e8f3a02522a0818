/*
 * Shows the scrolling home screen: a banner header, a second block of apps and broadcasts, then a
 * variable list of content floors, all stacked as sub-adapters inside one DelegateAdapter on a
 * VirtualLayoutManager. initView builds the first two adapters and asks the presenter for banners,
 * floors, apps, broadcasts and the unread count. The presenter answers through the retur*
 * callbacks, which fill the existing adapters or append new title-plus-content adapter pairs for
 * each floor. Every item tap in any sub-adapter comes back to onItemClick with a type code, and
 * onItemClick picks the screen to open. Pull-to-refresh swaps in a fresh DelegateAdapter and
 * repeats the same requests.
 */
package torrivel.com.pu.module.home.view;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;

import java.util.ArrayList;
import java.util.List;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseFragment2;
import torrivel.com.pu.common.utils.DeviceInfoUtil;
import torrivel.com.pu.common.utils.PageJumpUtil;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.BroadcastJumpVO;
import torrivel.com.pu.data.vo.BroadcastVO;
import torrivel.com.pu.data.vo.FloorVO;
import torrivel.com.pu.data.vo.HomeAppsVO;
import torrivel.com.pu.data.vo.HomeBannerVO;
import torrivel.com.pu.data.vo.HomeFloorsInfoVO;
import torrivel.com.pu.data.vo.InfoListVO;
import torrivel.com.pu.data.vo.MyEventVO;
import torrivel.com.pu.data.vo.VersionVO;
import torrivel.com.pu.module.activity.view.ActDetailActivity;
import torrivel.com.pu.module.activity.view.ActivityMain;
import torrivel.com.pu.module.home.adapter.HomeAdapterEventType;
import torrivel.com.pu.module.home.adapter.HomeAdapterRecommendType;
import torrivel.com.pu.module.home.adapter.HomeAdapterType2or5;
import torrivel.com.pu.module.home.adapter.HomeAdapterType3;
import torrivel.com.pu.module.home.adapter.HomeAdapterType4;
import torrivel.com.pu.module.home.adapter.HomeAdapterType6;
import torrivel.com.pu.module.home.adapter.HomeHeadAdapter;
import torrivel.com.pu.module.home.adapter.HomeSecondAdapter;
import torrivel.com.pu.module.home.adapter.HomeTypeTitleAdapter;
import torrivel.com.pu.module.home.adapter.OnHomeItemClickListener;
import torrivel.com.pu.module.home.contactor.HomeFragmentContract;
import torrivel.com.pu.module.home.presenter.HomeFragmentPresenter;
import torrivel.com.pu.module.mine.view.MyQrCodeActivity;
import torrivel.com.pu.module.qrcode.QRCodeScanActivity;
import torrivel.com.pu.module.search.view.HomeSearchActivity;
import torrivel.com.pu.module.webview.WebviewActivity;
import torrivel.com.pu.permissions.PermissionXUtils;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment2<HomeFragmentPresenter> implements SwipeRefreshLayout.OnRefreshListener, OnHomeItemClickListener, HomeFragmentContract.View {
    /**
     * Type codes that the sub-adapters pass to onItemClick. Each code selects one branch there and
     * fixes how the value argument is cast.
     */
    public static final int TYPE_PUAPP = 10;
    public static final int TYPE_PUPLUS = 8;
    public static final int TYPE_BANNER = 5;
    public static final int TYPE_FLOOR = 15;
    public static final int TYPE_BROADCAST = 12;
    public static final int TYPE_EVENT = 18;
    public static final int TYPE_RECOMMEND = 20;

    /**
     * Title bar whose background alpha fades from 0 to 255 as the header scrolls away. It is also
     * one of the click targets.
     */
    @BindView(R.id.layout_titlebar_home)
    View titleView;
    @BindView(R.id.swiperefresh_home)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerview_home)
    RecyclerView recyclerView;

    /**
     * Replaced by onRefresh, so the floor adapters added later always go into whichever instance
     * is current.
     */
    private DelegateAdapter mDelegateAdapter;
    private VirtualLayoutManager mLayoutManager;
    /**
     * Points at the same VirtualLayoutManager object, typed as a LinearLayoutManager so that
     * updateTitleAlapha can call findFirstVisibleItemPosition.
     */
    private LinearLayoutManager recyclerViewManager;
    private HomeSecondAdapter secondAdapter;
    private HomeHeadAdapter headAdapter;
    /**
     * Last alpha applied to the title bar background, from 0 to 255. It lets the method skip
     * repeated setAlpha(255) calls once the bar is fully opaque.
     */
    private int titleAlpha = 0;
    private int scrollHeight = 0;
    /**
     * Read once in initView. It is later appended to recommend links whose source is "1".
     */
    private String token = "";

    /**
     * Binds this fragment as the presenter's view before the version check, because the check's
     * result returns through returnNewVersion.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this);
        mPresenter.getNewVersion(DeviceInfoUtil.getAppVersion(getActivity()));
    }

    @Override
    protected void initView() {
        // Starts fully transparent, so the title bar sits over the banner until the user scrolls.
        titleView.getBackground().setAlpha(0);
        token = Session.getLoginInfo(getContext()).getToken();
        swipeRefreshLayout.setColorSchemeResources(R.color.text_gray);
        swipeRefreshLayout.setOnRefreshListener(this);

        //创建VirtualLayoutManager对象
        mLayoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        //设置适配器
        mDelegateAdapter = new DelegateAdapter(mLayoutManager, false);
        recyclerView.setAdapter(mDelegateAdapter);

        headAdapter = new HomeHeadAdapter(getContext());
        headAdapter.setOnHomeItemClickListener(this);
        mDelegateAdapter.addAdapter(headAdapter);
        // Without this alias the scroll listener below would have no manager to query for the
        // first visible position.
        recyclerViewManager = mLayoutManager;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Recomputes the title alpha on every scroll step, in either direction.
                updateTitleAlapha();
            }
        });

        // Added right after the header, so it always sits second. Floors returned later append
        // after it.
        secondAdapter = new HomeSecondAdapter(getContext());
        secondAdapter.setOnHomeItemClickListener(this);
        mDelegateAdapter.addAdapter(secondAdapter);
        // These requests run in parallel. Each answer updates only its own part of the list, so
        // they may arrive in any order.
        mPresenter.getBannerList();
        mPresenter.getHomeFloorsInfo();
        mPresenter.getHomePageApps();
        mPresenter.getSchoolBroadcastList();
        mPresenter.getUnreadCount();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * All four views route through doubleClickFilter. The title bar matches no case in doClick, so
     * tapping it does nothing there.
     */
    @OnClick({R.id.btn_qr_scan_home, R.id.btn_qr_info_home, R.id.btn_search, R.id.layout_titlebar_home})
    @Override
    public void doubleClickFilter(View view) {
        super.doubleClickFilter(view);
    }

    @Override
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.btn_qr_info_home: {
                // When checkThirdPartAccount returns true the QR code page is not opened.
                if (!((HomeActivity) getActivity()).checkThirdPartAccount()) {
                    MyQrCodeActivity.start(getActivity());
                }
            }
            break;
            case R.id.btn_qr_scan_home: {
                if (((HomeActivity) getActivity()).checkThirdPartAccount()) {
                    return;
                }

                // The scanner starts only after camera permission is granted. If it is refused, a
                // toast asks the user to enable it.
                PermissionXUtils.requestCamera(getActivity(), new PermissionXUtils.PermissionCallBack() {
                    @Override
                    public void accept() {
                        QRCodeScanActivity.start(getActivity());
                    }

                    @Override
                    public void reject() {
                        ToastUtil.showShort(getContext(), "请先打开相机权限");
                    }
                });
            }
            break;
            case R.id.btn_search:
                HomeSearchActivity.start(getActivity());
                break;
        }
    }

    /**
     * The new DelegateAdapter drops every floor adapter from the last load. Only the header and
     * second adapters are reused, so their data stays on screen until fresh results replace it.
     */
    @Override
    public void onRefresh() {
        mDelegateAdapter = new DelegateAdapter(mLayoutManager, false);
        recyclerView.setAdapter(mDelegateAdapter);

        mDelegateAdapter.addAdapter(headAdapter);
        mDelegateAdapter.addAdapter(secondAdapter);
        // Repeats the version check that initPresenter made, so an update prompt can appear again
        // on refresh.
        mPresenter.getNewVersion(DeviceInfoUtil.getAppVersion(getActivity()));
        mPresenter.getBannerList();
        mPresenter.getHomePageApps();
        mPresenter.getSchoolBroadcastList();
        mPresenter.getHomeFloorsInfo();
        mPresenter.getUnreadCount();
    }

    /**
     * Maps how far the first list item (the header) has scrolled under the title bar onto an alpha
     * from 0 to 255. Example: header height 600, title bar bottom 150, so offset = 450. If the
     * header's bottom is at 375, deltaY = 225 and alpha = 255 * 225 / 450 = 127.
     */
    public void updateTitleAlapha() {
        // Only position 0 needs the fade. Once the header has scrolled out, the bar is made
        // opaque.
        if (recyclerViewManager.findFirstVisibleItemPosition() == 0) {
            scrollHeight = titleView.getBottom();
            // A bottom of 0 means the title bar has no layout yet, so the method exits without
            // changing the alpha.
            if (scrollHeight == 0) {
                return;
            }
            View headView = recyclerViewManager.getChildAt(0);
            // deltaY is the number of pixels of the header already scrolled off the top.
            int deltaY = headView.getHeight() - headView.getBottom();
            // offset is the scroll distance at which the header's bottom meets the title bar's
            // bottom, which is where the alpha reaches 255.
            int offset = headView.getHeight() - scrollHeight;
            scrollHeight = offset;
            if (deltaY <= offset) {
                // Integer arithmetic truncates, so partial steps round down.
                titleAlpha = 255 * deltaY / offset;
                titleView.getBackground().setAlpha(titleAlpha);
            } else if (titleAlpha != 255) {
                titleAlpha = 255;
                titleView.getBackground().setAlpha(titleAlpha);
            }

        } else if (titleAlpha != 255) {
            titleView.getBackground().setAlpha(255);
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The adapters are null until initView creates them, hence the null checks. Both adapters are
     * told about pause and resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (headAdapter != null) {
            headAdapter.onPause();
        }
        if (secondAdapter != null) {
            secondAdapter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (headAdapter != null) {
            headAdapter.onResume();
        }
        if (secondAdapter != null) {
            secondAdapter.onResume();
        }
    }

    /**
     * Each presenter callback stops the refresh spinner, so the first answer to arrive ends it.
     * Floors are appended in the order the server lists them, after the header and second
     * adapters.
     */
    @Override
    public void returHomeFloorsInfo(HomeFloorsInfoVO data) {
        swipeRefreshLayout.setRefreshing(false);
        if (data == null) return;
        List<HomeFloorsInfoVO.FloorInfo> floorInfo = data.getFloorInfo();
        if (floorInfo == null || floorInfo.size() == 0) return;
        for (HomeFloorsInfoVO.FloorInfo info : floorInfo) {
            // Null entries and floors that report isFloorNull are skipped without adding anything.
            if (info == null || info.isFloorNull()) continue;

            //materialModelId:素材模板(7:活动数据模板;8:资讯数据模板)
            String materialModelId = info.getMaterialDetail().getMaterialModelId();
            // Any materialModelId other than "2" to "8" adds no adapter for that floor.
            if ("2".equals(materialModelId)) {
                addTwoItemFloor(info);
            } else if ("3".equals(materialModelId)) {
                addThreeItemFloor(info);
            } else if ("4".equals(materialModelId)) {
                addFourItemFloor(info);
            } else if ("5".equals(materialModelId)) {
                addFiveItemFloor(info);
            } else if ("6".equals(materialModelId)) {
                addSixItemFloor(info);
            } else if ("7".equals(materialModelId)) {
                addEventItemFloor(info);
            } else if ("8".equals(materialModelId)) {
                addRecommendItemFloor(info);
            }
        }

    }

    @Override
    public void returHomePageApps(HomeAppsVO appsVO) {
        swipeRefreshLayout.setRefreshing(false);
        // The apps list is passed straight to the second adapter, without a null check here.
        secondAdapter.updateAppsList(appsVO);
    }

    @Override
    public void returBannerList(List<HomeBannerVO> banners) {
        swipeRefreshLayout.setRefreshing(false);
        if (banners == null || banners.size() < 0) {
            return;
        }
        headAdapter.updateData(banners);
    }

    @Override
    public void returSchoolBroadcastList(BroadcastVO data) {
        swipeRefreshLayout.setRefreshing(false);
        secondAdapter.updateBroadcastList(data);
    }

    @Override
    public void returnNewVersion(VersionVO version) {
        if (version == null || TextUtils.isEmpty(version.getClientAddress())) {
            return;
        }
        // Posts "event_finish" with value 1 on mRxManager before any dialog is shown. It is
        // reached only when a client address is present.
        mRxManager.post("event_finish", 1);
        // The force flag is checked first, so a version with both flags set gets only the forced
        // dialog.
        if ("1".equals(version.getForceUpdateFlag())) {//是否需要强制更新
            ((HomeActivity) getActivity()).showForceUploadDialog(version);
        } else if ("1".equals(version.getUpdateFlag())) {//是否需要更新
            ((HomeActivity) getActivity()).showUploadDialog(version);
        }
    }

    /**
     * Sets the message flag on HomeActivity, so the fragment must be attached to a HomeActivity.
     */
    @Override
    public void updateMessageCount(boolean has) {
        ((HomeActivity) getActivity()).setMessageFlag(has);
    }

    /**
     * Every floor builder adds a title adapter and then the content adapter, so each title appears
     * directly above its items.
     */
    private void addTwoItemFloor(HomeFloorsInfoVO.FloorInfo info) {

        HomeTypeTitleAdapter titleAdapter = new HomeTypeTitleAdapter(getContext(), info);
        mDelegateAdapter.addAdapter(titleAdapter);
        // The number passed in (2 here, 5 in addFiveItemFloor) is the only difference between the
        // two floors that share this adapter class.
        HomeAdapterType2or5 adapter = new HomeAdapterType2or5(getContext(), 2, info.getFloorTitle(), info.getMaterialDetail().getPlates());
        mDelegateAdapter.addAdapter(adapter);
        adapter.setOnHomeItemClickListener(this);

    }

    private void addThreeItemFloor(HomeFloorsInfoVO.FloorInfo info) {

        HomeTypeTitleAdapter titleAdapter = new HomeTypeTitleAdapter(getContext(), info);
        mDelegateAdapter.addAdapter(titleAdapter);
        HomeAdapterType3 adapter = new HomeAdapterType3(getContext(), info.getFloorTitle(), info.getMaterialDetail().getPlates());
        mDelegateAdapter.addAdapter(adapter);
        adapter.setOnHomeItemClickListener(this);
    }

    private void addFourItemFloor(HomeFloorsInfoVO.FloorInfo info) {
        HomeTypeTitleAdapter titleAdapter = new HomeTypeTitleAdapter(getContext(), info);
        mDelegateAdapter.addAdapter(titleAdapter);
        HomeAdapterType4 adapter = new HomeAdapterType4(getContext(), info.getFloorTitle(), info.getMaterialDetail().getPlates());
        mDelegateAdapter.addAdapter(adapter);
        adapter.setOnHomeItemClickListener(this);
    }

    private void addFiveItemFloor(HomeFloorsInfoVO.FloorInfo info) {
        HomeTypeTitleAdapter titleAdapter = new HomeTypeTitleAdapter(getContext(), info);
        mDelegateAdapter.addAdapter(titleAdapter);
        HomeAdapterType2or5 adapter = new HomeAdapterType2or5(getContext(), 5, info.getFloorTitle(), info.getMaterialDetail().getPlates());
        mDelegateAdapter.addAdapter(adapter);
        adapter.setOnHomeItemClickListener(this);
    }

    private void addSixItemFloor(HomeFloorsInfoVO.FloorInfo info) {
        HomeTypeTitleAdapter titleAdapter = new HomeTypeTitleAdapter(getContext(), info);
        mDelegateAdapter.addAdapter(titleAdapter);
        HomeAdapterType6 adapter = new HomeAdapterType6(getContext(), info.getFloorTitle(), info.getMaterialDetail().getPlates());
        mDelegateAdapter.addAdapter(adapter);
        adapter.setOnHomeItemClickListener(this);
    }

    /**
     * If the information list is null or empty, the whole floor is dropped, title included.
     */
    private void addRecommendItemFloor(HomeFloorsInfoVO.FloorInfo info) {
        List<InfoListVO> list = info.getMaterialDetail().getInformationList();
        if (list == null || list.size() == 0) {
            return;
        }
        HomeTypeTitleAdapter titleAdapter = new HomeTypeTitleAdapter(getContext(), info);
        // "More" on this floor's title opens HomeRecommendtActivity, not a floor-specific page.
        titleAdapter.setOnMoreClickListener(new HomeTypeTitleAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(HomeFloorsInfoVO.FloorInfo item) {
                HomeRecommendtActivity.start(getActivity());
            }
        });
        mDelegateAdapter.addAdapter(titleAdapter);
        HomeAdapterRecommendType adapter = new HomeAdapterRecommendType(getContext(), info.getMaterialDetail().getInformationList());
        adapter.setOnHomeItemClickListener(this);
        mDelegateAdapter.addAdapter(adapter);
    }

    /**
     * If the activity list is null or empty, the floor is dropped. Otherwise "more" opens
     * ActivityMain.
     */
    private void addEventItemFloor(HomeFloorsInfoVO.FloorInfo info) {
        List<MyEventVO> list = info.getMaterialDetail().getActivity();
        if (list == null || list.size() == 0) {
            return;
        }
        HomeTypeTitleAdapter titleAdapter = new HomeTypeTitleAdapter(getContext(), info);
        titleAdapter.setOnMoreClickListener(new HomeTypeTitleAdapter.OnMoreClickListener() {
            @Override
            public void onMoreClick(HomeFloorsInfoVO.FloorInfo item) {
                ActivityMain.start(getActivity());
            }
        });
        mDelegateAdapter.addAdapter(titleAdapter);
        HomeAdapterEventType adapter = new HomeAdapterEventType(getContext(), info.getMaterialDetail().getActivity());
        adapter.setOnHomeItemClickListener(this);
        mDelegateAdapter.addAdapter(adapter);
    }

    /**
     * The cast in each branch must match what the sending adapter passes for that type. Banner,
     * app and floor taps go through PageJumpUtil with the item's link type, address, parameters
     * and hurl.
     */
    @Override
    public void onItemClick(int type, Object value) {
        if (type == TYPE_BANNER) {
            HomeBannerVO banner = (HomeBannerVO) value;
            PageJumpUtil.pageJump(getActivity(), banner.getLinkType(), banner.getOriginalLinkAddress(), banner.getOriginalLinkParam(), banner.getHurl());
        } else if (type == TYPE_PUAPP) {
            HomeAppsVO.APPVO appvo = (HomeAppsVO.APPVO) value;
            PageJumpUtil.pageJump(getActivity(), appvo.getLinkType(), appvo.getOriginalLinkAddress(), appvo.getOriginalLinkParam(), appvo.getHurl());
        } else if (type == TYPE_PUPLUS) {
            // This is a raw ArrayList, forwarded unchanged to PUPlusActivity.
            ArrayList list = (ArrayList) value;
            PUPlusActivity.start(getActivity(), list);
        } else if (type == TYPE_FLOOR) {
            FloorVO floorVO = (FloorVO) value;
            HomeFloorsInfoVO.Plates plates = floorVO.getPlates();
            PageJumpUtil.pageJump(getActivity(), plates.getLinkType(), plates.getOriginalLinkAddress(), plates.getOriginalLinkParam(), plates.getHurl());
        } else if (type == TYPE_BROADCAST) {
            BroadcastJumpVO broadcast = (BroadcastJumpVO) value;
            WebviewActivity.start(getActivity(), broadcast.getUrl(), broadcast.getTitle());
        } else if (type == TYPE_EVENT) {
            MyEventVO event = (MyEventVO) value;
            ActDetailActivity.start(getActivity(), event.getId());
        } else if (type == TYPE_RECOMMEND) {
            InfoListVO info = (InfoListVO) value;
            // Source "0" opens the link as it is. Source "1" appends the session token and item id
            // as query parameters, for example link?token=T&id=42. Any other source opens nothing.
            if (info.getInformationSource().equals("0"))
                WebviewActivity.start(getActivity(), info.getInformationLink(), info.getInformationTitle());
            else if (info.getInformationSource().equals("1"))
                WebviewActivity.start(getActivity(), info.getInformationLink() + "?token=" + token + "&id=" + info.getId(), info.getInformationTitle());

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_home;
    }
}
