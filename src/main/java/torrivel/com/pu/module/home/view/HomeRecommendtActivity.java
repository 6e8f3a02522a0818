/*
 * Shows all recommendations in a RecyclerView through RecommendAllAdapter, fetching page 1 at
 * start and the next page each time the adapter asks for more. load requests a page number, and
 * the page counter moves only when a request succeeds. A tap is handed to open, which picks how to
 * launch WebviewActivity and then reports the view. The token is read once in initView and reused
 * by every request and link.
 */
package torrivel.com.pu.module.home.view;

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
import torrivel.com.pu.data.vo.ReommendInfoVO;
import torrivel.com.pu.module.home.adapter.OnHomeItemClickListener;
import torrivel.com.pu.module.home.adapter.RecommendAllAdapter;
import torrivel.com.pu.module.webview.WebviewActivity;

/**
 * All recommendations, page by page. A tapped one opens as on the home page and its view is
 * counted through Api.
 */
public class HomeRecommendtActivity extends BaseActivity2 {
    private RecommendAllAdapter adapter;
    private RecyclerView recyclerView;
    private String token;
    /**
     * The last page fetched successfully; load(1) in initView sets it first.
     */
    private int page = 1;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, HomeRecommendtActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_list_home;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.all_recommend_home));
        token = Session.getLoginInfo(this).getToken();
        adapter = new RecommendAllAdapter(R.layout.item_recommend_all);
        recyclerView = findViewById(R.id.recyclerview_list_home);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnHomeItemClickListener(new OnHomeItemClickListener() {
            @Override
            public void onItemClick(int type, Object data) {
                // The adapter is trusted to hand back the RecommendInfo of the tapped row.
                open((ReommendInfoVO.RecommendInfo) data);
            }
        });
        // Asks for page + 1; since page moves only on success, a failed request for page 3 is
        // asked for again as page 3 next time.
        adapter.setOnLoadMoreListener(() -> load(page + 1), recyclerView);
        load(1);
    }

    private void load(final int which) {
        mRxManager.add(Api.getRecommend(token, String.valueOf(which)).subscribeWith(new RxSubscriber<ReommendInfoVO>(this) {
            @Override
            protected void _onNext(ReommendInfoVO vo) {
                // Set even when the page comes back empty, after which loading more has ended
                // anyway.
                page = which;
                List<ReommendInfoVO.RecommendInfo> list = vo.getList();
                if (which == 1) {
                    // Page 1 replaces all rows, so reloading from the start drops older pages. A
                    // null list here is passed on as it is.
                    adapter.setNewData(list);
                } else if (list != null) {
                    // Later pages append; a null list on them leaves the rows as they were.
                    adapter.addData(list);
                }
                if (list == null || list.isEmpty()) {
                    // An empty or null page stops further requests; if page 4 has no items, page 5
                    // is never fetched.
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
            }

            @Override
            protected void _onError(String message) {
                // Marks this load-more as failed and shows the server's message; page stays where
                // it was.
                adapter.loadMoreFail();
                ToastUtil.showShort(HomeRecommendtActivity.this, message);
            }
        }).getDisposable());
    }

    /** As the home page: source "0" opens the link, "1" the link with the token and id. */
    private void open(ReommendInfoVO.RecommendInfo info) {
        // A source other than "0" or "1" opens nothing, though the view is still counted below.
        if ("0".equals(info.getInformationSource())) {
            WebviewActivity.start(this, info.getInformationLink(), info.getInformationTitle());
        } else if ("1".equals(info.getInformationSource())) {
            WebviewActivity.start(this, info.getInformationLink() + "?token=" + token + "&id=" + info.getId(), info.getInformationTitle());
        }
        // The count is sent and its answer ignored; neither success nor failure changes the
        // screen.
        mRxManager.add(Api.updateBrowseCount(token, info.getId()).subscribeWith(new RxSubscriber<ReommendInfoVO>(this) {
            @Override
            protected void _onNext(ReommendInfoVO vo) {
            }

            @Override
            protected void _onError(String message) {
            }
        }).getDisposable());
    }
}
