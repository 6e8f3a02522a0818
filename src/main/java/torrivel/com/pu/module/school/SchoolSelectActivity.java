/*
 * Shows the school list fetched from the server and lets the user narrow it by typing a prefix of
 * each school's letter string or jump to a letter from the side bar. Tapping a row returns that
 * school to the caller. All listeners share two lists: mData holds the full sorted list and
 * mSearchData the current matches. When mSearchData is empty, the adapter, the group-title
 * decoration, item clicks and side-bar jumps all use mData. The chosen SchoolVO goes into the
 * result intent under DATA_KEY with RESULT_OK, and then the screen finishes.
 */
package torrivel.com.pu.module.school;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.common.widget.SideBar;
import torrivel.com.pu.common.widget.TitleItemDecoration;
import torrivel.com.pu.common.widget.baserecyclerviewadapterhelper.BaseQuickAdapter;
import torrivel.com.pu.data.vo.GetSchoolListRespVO;
import torrivel.com.pu.data.vo.SchoolVO;

public class SchoolSelectActivity extends BaseActivity {

    public static final int REQUESET_CODE = 101;
    /**
     * Extra key under which the chosen SchoolVO is put in the result intent.
     */
    public static final String DATA_KEY = "school";
    private List<SchoolVO> mData = new ArrayList<>();
    /**
     * Holds the current search matches. It stays empty when a query matches nothing, which makes
     * every listener fall back to mData.
     */
    private List<SchoolVO> mSearchData = new ArrayList<>();

    @BindView(R.id.recyclerview_school)
    public RecyclerView mRecyclerViewSchool;
    @BindView(R.id.sidbar)
    public SideBar mSidebar;
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;
    @BindView(R.id.tv_select_char)
    public TextView mSelectCharTv;
    @BindView(R.id.searchview_school)
    public SearchView mSchoolSearchView;

    private SchoolSelectListAdapter mAdapter;

    @Override
    public int getLayouResId() {
        return R.layout.activity_school_select;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData only starts the request. Its callback uses mAdapter, which initView creates
        // right after, so this order relies on the response arriving once initView has run.
        initData();
        initView();
    }

    private void initData() {
        Api.getSchoolList(new Callback<GetSchoolListRespVO>() {
            @Override
            public void onResponse(Call<GetSchoolListRespVO> call, Response<GetSchoolListRespVO> response) {
                GetSchoolListRespVO respVO = response.body();
                if (respVO == null) {
                    ToastUtil.show(getApplicationContext(), "code=" + response.code() + ",message" + response.message(), 1000);
                    return;
                }

                // A code of "0" marks success; any other code shows the server's message in a
                // toast.
                if ("0".equals(respVO.code)) {
                    // mData is replaced by the returned list and sorted by SchoolVO's natural
                    // ordering. The decoration and the adapter still refer to the old list object,
                    // so both are given the new one.
                    mData = respVO.getSchoolList();
                    Collections.sort(mData);
                    addItemDecoration(false);
                    mAdapter.setNewData(mData);
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.show(getApplicationContext(), getResources().getString(R.string.get_data_failure) + " msg=" + respVO.message, 1000);
                }

            }

            @Override
            public void onFailure(Call<GetSchoolListRespVO> call, Throwable t) {
                ToastUtil.show(SchoolSelectActivity.this, R.string.network_error, 1000);
            }
        });
    }

    private void initView() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle("");
        actionBar.setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Expanding the search view and then clearing focus shows the input field without leaving
        // it focused.
        mSchoolSearchView.onActionViewExpanded();
        mSchoolSearchView.clearFocus();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerViewSchool.setLayoutManager(linearLayoutManager);
        // The adapter starts with mData while it is still empty; the real data is set when the
        // request returns.
        mAdapter = new SchoolSelectListAdapter(this, R.layout.layout_school_list_item, mData);
        mRecyclerViewSchool.setAdapter(mAdapter);
        addItemDecoration(false);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SchoolVO schoolVO = null;
                // The position is looked up in whichever list the adapter shows. onQueryTextChange
                // keeps the two in step: the matches when there are any, otherwise the full list.
                if (mSearchData.isEmpty()) {
                    schoolVO = mData.get(position);
                } else {
                    schoolVO = mSearchData.get(position);
                }
                Intent intent = new Intent();
                intent.putExtra(DATA_KEY, schoolVO);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        mSidebar.setTextView(mSelectCharTv);
        mSidebar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

            @Override
            public void onTouchingLetterChanged(String letter) {
                // -100 marks no match. The first school whose letter string starts with the
                // touched letter wins, schools with an empty letter string are skipped, and the
                // comparison is case-sensitive. With shown letters BAODING, BEIJING, SHANGHAI,
                // touching "S" scrolls to position 2, and touching "X" leaves the list where it
                // is.
                int position = -100;
                List<SchoolVO> shown = mSearchData.isEmpty() ? mData : mSearchData;
                int iSize = shown.size();
                for (int i = 0; i < iSize; i++) {
                    SchoolVO vo = shown.get(i);
                    if (vo.getNameZhLetter().length() > 0) {
                        String firstLetter = vo.getNameZhLetter().substring(0, 1);
                        if (letter.equals(firstLetter)) {
                            position = i;
                            break;
                        }
                    }
                }

                if (position != -100) {
                    mRecyclerViewSchool.scrollToPosition(position);
                }
            }
        });
        mSchoolSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Matching is a case-insensitive prefix test on the letter string: "be" becomes
                // "BE", which matches "BEIJING" but not "BAODING". An empty query matches every
                // school, so mSearchData becomes a full copy of mData.
                mSearchData.clear();
                for (SchoolVO vo : mData) {
                    if (vo.getNameZhLetter().toUpperCase().startsWith(newText.toUpperCase())) {
                        mSearchData.add(vo);
                    }
                }

                // When nothing matches, the full list is shown again instead of an empty one.
                // mSearchData stays empty, so clicks and side-bar jumps also use mData.
                if (!mSearchData.isEmpty()) {
                    mAdapter.setNewData(mSearchData);
                    addItemDecoration(true);
                } else {
                    mAdapter.setNewData(mData);
                    addItemDecoration(false);
                }
                return false;
            }
        });
    }

    /**
     * 添加分组标题
     */
    private void addItemDecoration(boolean search) {
        // Replaces the decoration at index 0, if any, with one bound to the list now shown.
        if (mRecyclerViewSchool != null) {
            if (mRecyclerViewSchool.getItemDecorationCount() > 0) {
                mRecyclerViewSchool.removeItemDecorationAt(0);
            }
            // The decoration keeps the list object itself, so it must be rebuilt whenever mData is
            // reassigned or the shown list switches; the search flag picks which list it gets.
            mRecyclerViewSchool.addItemDecoration(new TitleItemDecoration<SchoolVO>(this, search ? mSearchData : mData) {

                @Override
                public String getFirstChar(SchoolVO data) {
                    // An empty letter string gives an empty title.
                    return data.getNameZhLetter().length() > 0 ? data.getNameZhLetter().substring(0, 1) : "";
                }
            });

        }

    }

}
