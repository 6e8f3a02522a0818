/*
 * Searches groups by name. The go button and a tapped history tag both call search(). search()
 * rejects an empty keyword, records the keyword in the Session group history, redraws the tags and
 * asks Api for matching groups with the logged-in token. The reply replaces the rows in the
 * MyGroupAdapter, and a tapped row opens GroupDetailActivity with that group's id. showHistory()
 * rebuilds the tags from Session each time, both after a search and after the clear button empties
 * the history, so the screen keeps no copy of the history itself.
 */
package torrivel.com.pu.module.search.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

import torrivel.com.pu.R;
import torrivel.com.pu.common.baserx.RxSubscriber;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.common.widget.baserecyclerviewadapterhelper.BaseQuickAdapter;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.GroupCollectionVO;
import torrivel.com.pu.data.vo.GroupHistoryVO;
import torrivel.com.pu.module.group.detail.GroupDetailActivity;
import torrivel.com.pu.module.mine.adapter.MyGroupAdapter;

/**
 * Searches groups by name; each search goes into the group search history (Session), whose tags
 * search again and which can be cleared. A found group opens its detail.
 */
public class GroupSearchActivity extends BaseActivity2 {
    public EditText mKeywordEt;
    public TagFlowLayout mHistoryTfl;
    private MyGroupAdapter mAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_group_search;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        mKeywordEt = findViewById(R.id.et_group_search);
        mHistoryTfl = findViewById(R.id.tfl_group_history);
        RecyclerView recyclerView = findViewById(R.id.recyclerview_group_search);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MyGroupAdapter(R.layout.item_group_mine);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because the adapter is filled only from the GroupCollectionVO
                // list in the search reply.
                GroupDetailActivity.start(GroupSearchActivity.this, ((GroupCollectionVO) adapter.getItem(position)).getId());
            }
        });
        findViewById(R.id.tv_group_search_go).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim() makes a keyword of only spaces count as empty, so search() refuses it.
                search(mKeywordEt.getText().toString().trim());
            }
        });
        findViewById(R.id.tv_group_search_clear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Session.clearAllGroupSearchHistory();
                showHistory();
            }
        });
        mHistoryTfl.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                // An empty selection starts nothing. Otherwise the first position in the set picks
                // the history entry, and its name is put into the box and searched.
                if (!selectPosSet.isEmpty()) {
                    String name = ((GroupHistoryVO) mHistoryTfl.getAdapter().getItem(selectPosSet.iterator().next())).getName();
                    mKeywordEt.setText(name);
                    search(name);
                }
            }
        });
        // Drawn at start, so earlier searches show before any new one is made.
        showHistory();
    }

    private void showHistory() {
        // A new adapter is set on each call, so the tags show the list Session returns at that
        // moment.
        mHistoryTfl.setAdapter(new TagAdapter<GroupHistoryVO>(Session.getAllGroupSearchHistory()) {
            @Override
            public View getView(FlowLayout parent, int position, GroupHistoryVO vo) {
                TextView tv = (TextView) LayoutInflater.from(GroupSearchActivity.this).inflate(R.layout.tv1, parent, false);
                tv.setText(vo.getName());
                return tv;
            }
        });
    }

    private void search(String keyword) {
        // An empty keyword only shows the hint as a toast; it is neither stored nor sent.
        if (keyword.isEmpty()) {
            ToastUtil.showShort(this, R.string.group_search_hint);
            return;
        }
        // The keyword is stored before the request, so it stays in the history even when the
        // search fails.
        Session.insertGroupSearchHistory(keyword);
        showHistory();
        mRxManager.add(Api.getGroupByName(Session.getLoginInfo(this).getToken(), keyword, "1").subscribeWith(
                new RxSubscriber<List<GroupCollectionVO>>(this) {
                    @Override
                    protected void _onNext(List<GroupCollectionVO> groups) {
                        // The empty view is set only once a reply has come, so no empty message
                        // shows before the first search. After that, a reply with no groups shows
                        // group_search_empty.
                        TextView emptyView = new TextView(GroupSearchActivity.this);
                        emptyView.setText(R.string.group_search_empty);
                        mAdapter.setEmptyView(emptyView);
                        mAdapter.replaceData(groups);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtil.showShort(GroupSearchActivity.this, message);
                    }
                }).getDisposable());
    }
}
