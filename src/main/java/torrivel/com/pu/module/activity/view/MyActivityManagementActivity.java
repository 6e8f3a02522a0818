/*
 * Lists the activities the user manages, page by page, from getActivitySearchList, passing empty
 * strings for its last two arguments. onResume always reloads page 1, which replaces the rows, and
 * reaching the end of the list asks for page + 1. The page field moves forward only after a page
 * arrives, so a failed request asks again for the same index. ListPages.show decides whether rows
 * are replaced or appended and whether loading more ends.
 */
package torrivel.com.pu.module.activity.view;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import torrivel.com.pu.R;
import torrivel.com.pu.common.baserx.RxSubscriber;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.ManagementActivityVo;
import torrivel.com.pu.module.activity.adapter.MyActivityManagementAdapter;
import torrivel.com.pu.module.activity.bean.ActInfoVO;

/**
 * The activities the user organises, with their state and row actions. Tapping a row checks its
 * current state and opens the full or partial editor; the header starts a new launch. The list
 * reloads each time the screen shows.
 */
public class MyActivityManagementActivity extends BaseActivity2 {
    private MyActivityManagementAdapter adapter;
    /**
     * Index of the last page that loaded; the next load-more asks for the page after it.
     */
    private int page = 1;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyActivityManagementActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_activity_management;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setTitle("活动管理");
        setRightMenuText("发起活动");
        findViewById(R.id.tv_right_header).setOnClickListener(v -> LaunchedCampaignActivity.start(this, new ActInfoVO()));
        RecyclerView rv = findViewById(R.id.rv_my_activity_management);
        rv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyActivityManagementAdapter(R.layout.item_my_activity_management);
        rv.setAdapter(adapter);
        // The tapped item goes to the adapter's getLastStatus; which editor opens is decided
        // there, not in this class.
        adapter.setOnItemClickListener((a, view, position) -> adapter.getLastStatus(adapter.getItem(position)));
        adapter.setOnLoadMoreListener(() -> load(page + 1), rv);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here shows changes made in the editors once they close, and it resets paging
        // to the first page.
        load(1);
    }

    private void load(int pageIndex) {
        String token = Session.getLoginInfo(this).getToken();
        mRxManager.add(Api.getActivitySearchList(token, String.valueOf(pageIndex), "", "")
                .subscribeWith(new RxSubscriber<List<ManagementActivityVo>>(this) {
                    @Override
                    protected void _onNext(List<ManagementActivityVo> list) {
                        page = pageIndex;
                        ListPages.show(adapter, pageIndex, list);
                    }

                    @Override
                    protected void _onError(String message) {
                        // A failure leaves page unchanged and marks load-more as failed, so the
                        // next scroll to the end asks for the same page again.
                        adapter.loadMoreFail();
                        ToastUtil.showShort(MyActivityManagementActivity.this, message);
                    }
                }).getDisposable());
    }
}
