/*
 * Searches activities from the home page. The go button, the keyboard's search action and a tapped
 * history name all call search(). search() rejects an empty keyword, stores it in the Session
 * search history, redraws the history and asks Api.homePageSearch with the logged-in token. The
 * reply's activity list replaces the adapter's data: each row shows a title and start time, and a
 * tap opens ActDetailActivity for that row's id. showHistory() rebuilds the history row from
 * Session on start, after each search and after the clear button, and hides its title when nothing
 * is left.
 */
package torrivel.com.pu.module.search.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import torrivel.com.pu.R;
import torrivel.com.pu.common.baserx.RxSubscriber;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.common.widget.baserecyclerviewadapterhelper.BaseQuickAdapter;
import torrivel.com.pu.common.widget.baserecyclerviewadapterhelper.BaseViewHolder;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.HistoryVO;
import torrivel.com.pu.data.vo.HomeSearchVO;
import torrivel.com.pu.data.vo.MyEventVO;
import torrivel.com.pu.module.activity.view.ActDetailActivity;

/**
 * Home search: finds activities by keyword through Api, keeps each searched name once in the
 * Session history (newest first), and can clear it. A tapped history name searches again.
 */
public class HomeSearchActivity extends BaseActivity2 {
    private EditText etSearch;
    private LinearLayout historyLayout;
    private View historyView;
    /**
     * Kept as a field so the click listener can read typed MyEventVO items from it, rather than
     * from the untyped adapter it is handed.
     */
    private BaseQuickAdapter<MyEventVO, BaseViewHolder> adapter;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, HomeSearchActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_search;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.search_home));
        etSearch = findViewById(R.id.et_search_home);
        historyLayout = findViewById(R.id.layout_history_search);
        historyView = findViewById(R.id.layout_history_title_search);
        adapter = new BaseQuickAdapter<MyEventVO, BaseViewHolder>(R.layout.item_event_home) {
            @Override
            protected void convert(BaseViewHolder helper, MyEventVO item) {
                helper.setText(R.id.tv_title_event_item, item.getTitle());
                helper.setText(R.id.tv_time_event_item, item.getStartTime());
            }
        };
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                ActDetailActivity.start(HomeSearchActivity.this, adapter.getItem(position).getId());
            }
        });
        RecyclerView recyclerView = findViewById(R.id.recyclerview_search_home);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_go_search_home).setOnClickListener(v -> search(etSearch.getText().toString().trim()));
        // Only IME_ACTION_SEARCH is consumed. Returning false for any other action leaves it to
        // the default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search(etSearch.getText().toString().trim());
                return true;
            }
            return false;
        });
        findViewById(R.id.btn_clear_history_search).setOnClickListener(v -> {
            Session.clearAllSearchHistory();
            showHistory();
        });
        showHistory();
    }

    private void showHistory() {
        // Cleared first because every call adds one view per stored entry; without this, entries
        // would repeat on each redraw.
        historyLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (HistoryVO vo : Session.getAllSearchHistory()) {
            final String name = vo.getName();
            TextView tv = (TextView) inflater.inflate(R.layout.item_history_search, historyLayout, false);
            tv.setText(name);
            tv.setOnClickListener(v -> {
                etSearch.setText(name);
                search(name);
            });
            // Each view is inserted at index 0, so the row shows entries in the reverse of the
            // order Session returns them: for a, b, c it reads c, b, a.
            historyLayout.addView(tv, 0);
        }
        // The title is hidden only when no entry was added, as after the clear button.
        historyView.setVisibility(historyLayout.getChildCount() == 0 ? View.GONE : View.VISIBLE);
    }

    private void search(String keyword) {
        // TextUtils.isEmpty also covers null. The buttons pass trimmed text, and history taps pass
        // a stored name.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShort(this, getString(R.string.search_hint_home));
            return;
        }
        // The keyword is stored before the request, so it stays in the history even when the
        // search fails.
        Session.insertSearchHistory(keyword);
        showHistory();
        mRxManager.add(Api.homePageSearch(Session.getLoginInfo(this).getToken(), keyword).subscribeWith(new RxSubscriber<HomeSearchVO>(this) {
            @Override
            protected void _onNext(HomeSearchVO vo) {
                adapter.setNewData(vo.getActivityList());
                // Checked after setNewData, so a reply with no activities shows the
                // search_empty_home toast.
                if (adapter.getItemCount() == 0) {
                    ToastUtil.showShort(HomeSearchActivity.this, getString(R.string.search_empty_home));
                }
            }

            @Override
            protected void _onError(String message) {
                ToastUtil.showShort(HomeSearchActivity.this, message);
            }
        }).getDisposable());
    }
}
