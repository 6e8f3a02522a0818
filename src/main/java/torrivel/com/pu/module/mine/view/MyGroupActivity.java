/*
 * Lists the user's groups in a two-column grid with pull-to-refresh and paging. startCount holds
 * the offset of the next page; the first load, a refresh and each load-more request all ask the
 * presenter for COUNT_PER_PAGE items from that offset. returGroupList is the one callback for all
 * three: it replaces or appends data, advances the offset and tells the adapter whether more pages
 * remain, and a null list stands for a failed request. Tapping an item opens that group's detail
 * screen.
 */
package torrivel.com.pu.module.mine.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import java.util.List;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.utils.DensityUtil;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.common.widget.DividerDecoration;
import torrivel.com.pu.common.widget.baserecyclerviewadapterhelper.BaseQuickAdapter;
import torrivel.com.pu.data.vo.GroupCollectionVO;
import torrivel.com.pu.module.group.detail.GroupDetailActivity;
import torrivel.com.pu.module.mine.adapter.MyGroupAdapter;
import torrivel.com.pu.module.mine.contract.MyGroupContract;
import torrivel.com.pu.module.mine.presenter.MyGroupPresenter;

/**
 * 我的团队
 */
public class MyGroupActivity extends BaseActivity2<MyGroupPresenter> implements
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener,
        MyGroupContract.View {
    /**
     * Page size, and also the test for the end: a page shorter than this means no more pages.
     */
    private static final int COUNT_PER_PAGE = 20;

    @BindView(R.id.swipe_group_mine)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerview_group_mine)
    RecyclerView recyclerView;
    private MyGroupAdapter adapter;
    /**
     * Offset of the next page to request; 0 means the next result replaces the list instead of
     * being appended.
     */
    private int startCount = 0;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.group_mine));

        swipeRefreshLayout.setColorSchemeResources(R.color.text_gray);
        swipeRefreshLayout.setOnRefreshListener(this);
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(manager);
        DividerDecoration dividerDecoration = new DividerDecoration(ContextCompat.getColor(this, R.color.divider_grey), DensityUtil.dp2px(this, 0.8f));
        dividerDecoration.setDrawLastItem(false);
        recyclerView.addItemDecoration(dividerDecoration);
        adapter = new MyGroupAdapter(R.layout.item_group_mine);
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(this, recyclerView);
        ImageView emptyView = new ImageView(this);
        emptyView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        emptyView.setImageResource(R.drawable.bg_null);
        adapter.setEmptyView(emptyView);
        // Load-more starts off; the adapter's paging state is settled once the first page arrives
        // in returGroupList.
        adapter.setEnableLoadMore(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Items are cast to GroupCollectionVO and the detail screen is opened by the
                // group's id.
                GroupDetailActivity.start(MyGroupActivity.this, ((GroupCollectionVO) adapter.getItem(position)).getId());
            }
        });

        // Offset and page size travel as strings; only this first request passes true.
        mPresenter.getMyGroupList(startCount + "", COUNT_PER_PAGE + "", true);
    }

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, MyGroupActivity.class));
    }

    @Override
    public void onRefresh() {
        // Resetting the offset makes the result replace the list, and disabling load-more keeps a
        // page request from being fired during the refresh.
        startCount = 0;
        adapter.setEnableLoadMore(false);
        mPresenter.getMyGroupList(startCount + "", COUNT_PER_PAGE + "", false);
    }

    @Override
    public void onLoadMoreRequested() {
        mPresenter.getMyGroupList(startCount + "", COUNT_PER_PAGE + "", false);
    }

    @Override
    public void returGroupList(List<GroupCollectionVO> groupCollectionVOS) {
        if (groupCollectionVOS == null) {
            // On failure while paging the footer shows a load failure; on the first page only an
            // active refresh is stopped and a toast shown, so a failed initial load leaves the
            // list unchanged.
            if (startCount > 0) {
                adapter.loadMoreFail();
            } else {
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                    ToastUtil.showShort(this, R.string.error_refresh);
                }
            }
        } else {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            // Example: a first page of 20 items replaces the list, startCount becomes 20 and
            // loadMoreComplete is called; a next page of 7 items is appended, startCount becomes
            // 40 and loadMoreEnd stops paging.
            if (startCount == 0) {
                adapter.replaceData(groupCollectionVOS);
                adapter.checkLoadMoreIfNotFullPage(recyclerView);
            } else {
                adapter.addData(groupCollectionVOS);
            }
            // The offset moves by a full page even when fewer items came back; a short page ends
            // paging right after, so no request uses the overshoot.
            startCount += COUNT_PER_PAGE;
            if (groupCollectionVOS.size() < COUNT_PER_PAGE) {
                adapter.loadMoreEnd();
            } else {
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_mine;
    }
}
