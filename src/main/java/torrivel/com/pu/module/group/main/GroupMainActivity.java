/*
 * Shows the group home screen: one RecyclerView stacks four sections (a star-group block, a
 * my-groups block, a school-group title and a two-column grid of school groups), and a right-hand
 * drawer holds four tag rows for filtering the school groups. onCreate builds the sections first
 * and then fires four independent Retrofit requests. Their callbacks refill the shared backing
 * lists and notify both the section adapter and the DelegateAdapter. The filter-condition response
 * builds the tag rows, and tag taps write the chosen ids into four string fields that the confirm
 * button passes to getSchoolGroupData. That method serves the first filtered page and, through the
 * load-more wrapper, every later page, tracking the page count and the filter those pages belong
 * to.
 */
package torrivel.com.pu.module.group.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.github.nukc.LoadMoreWrapper.LoadMoreAdapter;
import com.github.nukc.LoadMoreWrapper.LoadMoreWrapper;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.FunctionUtils;
import torrivel.com.pu.common.utils.LogUtil;
import torrivel.com.pu.common.utils.PageJumpUtil;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.common.widget.RecyclerViewItemOnClickListener;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.GetMyGroupRespVO;
import torrivel.com.pu.data.vo.GetSchoolGroupRespVO;
import torrivel.com.pu.data.vo.GetStartGroupRespVO;
import torrivel.com.pu.data.vo.GroupVO;
import torrivel.com.pu.data.vo.RespVO;
import torrivel.com.pu.data.vo.SelectConditionVO;
import torrivel.com.pu.module.group.detail.GroupDetailActivity;
import torrivel.com.pu.module.group.main.adapter_main.AffiliationAdapter;
import torrivel.com.pu.module.group.main.adapter_main.CategoryAdapter;
import torrivel.com.pu.module.group.main.adapter_main.GuideUnitAdapter;
import torrivel.com.pu.module.group.main.adapter_main.MyGroupAdapter;
import torrivel.com.pu.module.group.main.adapter_main.OrderTypeAdapter;
import torrivel.com.pu.module.group.main.adapter_main.SchoolGroupAdapter;
import torrivel.com.pu.module.group.main.adapter_main.StarGroupAdapter;
import torrivel.com.pu.module.mine.view.MyGroupActivity;
import torrivel.com.pu.module.search.view.GroupSearchActivity;

public class GroupMainActivity extends BaseActivity implements GroupMainContract.IGroupMainView,
        SwipeRefreshLayout.OnRefreshListener{

    /**
     * Page size for school groups; a page shorter than this ends paging, e.g. asking for 20 and
     * getting 7 back means there are no more pages.
     */
    private static final int COUNT_PER_PAGE = 20;

    /**
     * These bound views are used directly in onCreate right after super.onCreate, so they must
     * already be bound by then.
     */
    @BindView(R.id.toolbar)
    public Toolbar mToolbar;

    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.recyclerview_group)
    public RecyclerView mGroupRecyclerView;

    @BindView(R.id.btn_filter_confirm)
    public Button mFilterConfirmBtn;

    @BindView(R.id.btn_filter_cancel)
    public Button mFilterCancelBtn;

    /**
     * The same manager is handed to mDelegateAdapter in initView, which lays its sections out with
     * the manager the RecyclerView uses.
     */
    private VirtualLayoutManager mLayoutManager;

    /**
     * mDelegateAdapter holds the four main sections in order; whenever a section's backing list
     * changes, the callbacks notify it as well as the section adapter so overall positions are
     * recomputed.
     */
    DelegateAdapter mDelegateAdapter;
    DelegateAdapter mFilterDelegateAdapter;

    /**
     * The backing lists are handed to their adapters by reference in initView, so the callbacks
     * clear and refill them in place and the adapters see the current items.
     */
    private List<GroupVO> mStarGroupData = new ArrayList<>();
    private StarGroupAdapter mStarGroupAdapter;
    private LayoutHelper mStarGroupLayoutHelper;

    private List<GroupVO> mMyGroupData = new ArrayList<>();
    private MyGroupAdapter mMyGroupAdapter;
    private LayoutHelper mMyGroupLayoutHelper;

    private List<GroupVO> mSchoolGroupData = new ArrayList<>();
    private SchoolGroupAdapter mSchoolGroupAdapter;
    private GridLayoutHelper mSchoolGroupLayoutHelper;
    private List<SelectConditionVO.AffiliationVO> mAffiliationList = new ArrayList<>();
    private AffiliationAdapter mAffiliationAdapter;
    private List<SelectConditionVO.OrderTypeVO> mOrderTypeList = new ArrayList<>();
    private OrderTypeAdapter mOrderTypeAdapter;
    private List<SelectConditionVO.GuideUnitVO> mGuideUnitList = new ArrayList<>();
    private GuideUnitAdapter mGuideUnitAdapter;
    private CategoryAdapter mCategoryAdapter;
    /**
     * Read from the launch intent; when true, leaving the screen with back first calls
     * PageJumpUtil.doJumpBiz.
     */
    private boolean needLoadHomePage;
    /**
     * Offset sent with the my-groups request; nothing in this class changes it from 0, so only the
     * first 20 of the user's groups are requested.
     */
    private int mMyGroupStartIndex = 0;

    /**
     * Created in onCreate and replaceable through setPresenter; the confirm button calls its
     * filter() before reloading the grid.
     */
    GroupMainContract.IGroupMainPersenter mPresenter;

    /**
     * filter layout start
     **/
    @BindView(R.id.drawer_layout)
    DrawerLayout mDrawerLayout;
    @BindView(R.id.tfl_tag1)
    TagFlowLayout tflTag1;
    @BindView(R.id.tfl_tag2)
    TagFlowLayout tflTag2;
    @BindView(R.id.tfl_tag3)
    TagFlowLayout tflTag3;
    @BindView(R.id.tfl_tag4)
    TagFlowLayout tflTag4;
    /**
     * The last filter-condition response; the tag listeners look ids up in its lists by tag
     * position, so guishu, yuanxis and huolis must keep the order of its affiliation, guide-unit
     * and order-type lists.
     */
    private RespVO<SelectConditionVO> MrespVO;
    private String[] guishu;
    private String[] yuanxis;
    private String[] huolis;
    /**
     * Names of the categories of the currently selected affiliation, rebuilt on each affiliation
     * selection and shown in tflTag2.
     */
    private String[] CategoryStrArray;
    private LayoutInflater mInflater;
    private VirtualLayoutManager mFilterLayoutManager;
    /**
     * filter layout end
     **/
    private int mCurrentPage = 0;
    /**
     * Limit sent with every school-group request, first page, filter page or load-more page alike.
     */
    int countFirstLoad = COUNT_PER_PAGE;
    /**
     * Adapter of the tflTag4 row, kept so its default selection can be set; getSchoolGroupData
     * also checks it to choose how removed grid rows are reported.
     */
    private TagAdapter<String> mAdapter;
    /**
     * Wraps mDelegateAdapter to add the load-more footer; each school-group response switches it
     * on or off by the size of the page it brought.
     */
    private LoadMoreAdapter mLoadMoreAdapter;

    @Override
    public int getLayouResId() {
        return R.layout.activity_group_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needLoadHomePage = getIntent().getBooleanExtra("needLoadHomePage", false);
        // initView runs before initData, so every section adapter and mLoadMoreAdapter exist
        // before any request's callback can use them.
        initToolbar();
        initView();
        initData();
        // Assigned after the requests are started, which still comes first because Retrofit on
        // Android delivers callbacks on the main thread, which is busy until onCreate returns.
        mInflater = LayoutInflater.from(this);

        mPresenter = new GroupMainPresenter(this);

        mFilterConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.filter();

                //请求数据
                LogUtil.d("***************************>   guishuID:" + guishuID);
                LogUtil.d("***************************>   fenleiID:" + fenleiID);
                LogUtil.d("***************************>   yuanxiID:" + yuanxiID);
                LogUtil.d("***************************>   huoliID:" + huoliID);
                // Asks for the first page with the drawer's current ids; as a filter request its
                // response resets paging, replaces the grid and stores these ids for later pages.
                getSchoolGroupData(String.valueOf(0), String.valueOf(countFirstLoad), guishuID, fenleiID, yuanxiID, huoliID, true);
            }
        });

        mFilterCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mDrawerLayout == null) {
                    return;
                }
                mDrawerLayout.closeDrawer(Gravity.RIGHT);
            }
        });
    }

    private void initToolbar() {
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        // An empty title leaves only the up arrow and the menu on the toolbar.
        actionBar.setTitle("");
        actionBar.setDisplayHomeAsUpEnabled(true);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v){
                onBackPressed();
            }
        });

        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Every menu item opens group search, whatever item was tapped.
                toGroupSearchActivity();
                return false;
            }
        });
    }

    /**
     * The four requests run concurrently and may answer in any order; each callback touches only
     * its own section, except that the filter-condition answer fills the drawer.
     */
    private void initData() {
        initStarGroupData();
        initMyGroupData();
        initSchoolData();
        initSelectConditionData();
    }

    private void initStarGroupData(){
        // Without login info there is no token, so no request is made and the section stays empty;
        // the other loaders follow the same rule.
        if (Session.getLoginInfo(this)==null)return;
        Api.getStarGroup(Session.getLoginInfo(this).getToken(),new Callback<RespVO<GetStartGroupRespVO>>(){
            @Override
            public void onResponse(Call<RespVO<GetStartGroupRespVO>> call, Response<RespVO<GetStartGroupRespVO>> response) {
                RespVO<GetStartGroupRespVO> vo = response.body();
                if (vo == null) {
                    ToastUtil.show(GroupMainActivity.this,
                            "code()="+response.code()+",message()="+response.message(),
                            1000);
                    return;
                }
                // The name goes to the adapter before the code is checked, so a non-zero code
                // still sets the name but keeps the old list; null data or a null group name skips
                // the whole update without a toast.
                if (vo.getData() != null && vo.getData().getGroupName() != null) {
                    String groupName = vo.getData().getGroupName();
                    mStarGroupAdapter.setName(groupName);
                    if (!"0".equals(vo.getCode())) {
                        ToastUtil.show(GroupMainActivity.this, vo.getMessage(), 1000);
                        return;
                    }
                    mStarGroupData.clear();
                    mStarGroupData.addAll(vo.getData().getStartGroupList());
                    mStarGroupAdapter.setRanking(vo.getData().getRanking());
                    // Both the section adapter and the DelegateAdapter are notified so the new
                    // item count is reflected in the overall list positions.
                    mStarGroupAdapter.notifyDataSetChanged();
                    mDelegateAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<RespVO<GetStartGroupRespVO>> call, Throwable t) {
                ToastUtil.show(GroupMainActivity.this,t.getMessage(),1000);
            }
        });
    }

    private void initMyGroupData(){
        if (Session.getLoginInfo(this)==null)return;
        String token = Session.getLoginInfo(this).getToken();
        LogUtil.e("加载我的部落");
        // Offset and count are sent as strings: offset mMyGroupStartIndex, count 20.
        Api.getMyGroup(token, String.valueOf(mMyGroupStartIndex), "20", new Callback<GetMyGroupRespVO>() {
            @Override
            public void onResponse(Call<GetMyGroupRespVO> call, Response<GetMyGroupRespVO> response) {
                getMyGroupRespVO = response.body();
                if (getMyGroupRespVO == null ){
                    return;
                }
                // The empty-list check runs before the code check and only calls onDataChange, so
                // items from an earlier response stay in mMyGroupData.
                if (getMyGroupRespVO.getGroupList() == null || getMyGroupRespVO.getGroupList().size() == 0){
                    mMyGroupAdapter.onDataChange();
                    return;
                }
                // A non-zero code drops this response silently, unlike the other loaders, which
                // show the server message.
                if (!"0".equals(getMyGroupRespVO.code)){
                    return;
                }
                mMyGroupData.clear();
                mMyGroupData.addAll(getMyGroupRespVO.getGroupList());
                mMyGroupAdapter.onDataChange();
                mMyGroupAdapter.notifyDataSetChanged();
                //告诉整体Adapter我的部落改变了
                mDelegateAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<GetMyGroupRespVO> call, Throwable t) {
                ToastUtil.show(GroupMainActivity.this,t.getMessage(),1000);
            }
        });
    }

    private void initSchoolData() {
        // The first unfiltered page: offset 0, limit 20, all four ids empty and not a filter
        // request, so it appends to the empty grid and leaves mPageFilter at its empty default.
        getSchoolGroupData(String.valueOf(0), String.valueOf(countFirstLoad), "" , "" , "" , "" , false);
    }

    /**
     * 部落筛选： 初始化 数据  【网络请求】
     */
    private void initSelectConditionData() {
        if (Session.getLoginInfo(this) == null) return;
        Api.getSelectCondition(Session.getLoginInfo(this).getToken(), new Callback<RespVO<SelectConditionVO>>() {
            @Override
            public void onResponse(Call<RespVO<SelectConditionVO>> call, Response<RespVO<SelectConditionVO>> response) {
                MrespVO = response.body();
                if (MrespVO == null) {
                    ToastUtil.show(GroupMainActivity.this,
                            "code()=" + response.code() + ",message()=" + response.message(),
                            1000);
                    return;
                }
                if (!"0".equals(MrespVO.getCode())) {
                    ToastUtil.show(GroupMainActivity.this, MrespVO.getMessage(), 1000);
                    return;
                }
                LogUtil.e("加载校园部落111", MrespVO.getData().getGuideUnitList());
                LogUtil.e("加载校园部落222", MrespVO.getData().getOrderTypeList());
                LogUtil.e("加载校园部落333", MrespVO.getData().getAffiliationList());

                //处理 归属--元素
                guishu = new String[MrespVO.getData().getAffiliationList().size()];
                for (int i = 0; i < MrespVO.getData().getAffiliationList().size(); i++) {
                    affiliationName = MrespVO.getData().getAffiliationList().get(i).getAffiliationName();
                    guishu[0 + i] = affiliationName;
                }
                //处理 机构--元素
                yuanxis = new String[MrespVO.getData().getGuideUnitList().size()];
                for (int i = 0; i < MrespVO.getData().getGuideUnitList().size(); i++) {
                    yuanxiname = MrespVO.getData().getGuideUnitList().get(i).getName();
                    yuanxis[0 + i] = yuanxiname;
                }

                //处理 活力--元素
                huolis = new String[MrespVO.getData().getOrderTypeList().size()];
                for (int i = 0; i < MrespVO.getData().getOrderTypeList().size(); i++) {
                    labels = MrespVO.getData().getOrderTypeList().get(i).getLabel();
                    huolis[0 + i] = labels;
                }
                // The tag rows are built only after all three arrays are filled; the category row
                // is filled later, when an affiliation is selected.
                updateFilterListData();
            }

            @Override
            public void onFailure(Call<RespVO<SelectConditionVO>> call, Throwable t) {
                ToastUtil.show(GroupMainActivity.this,t.getMessage(),1000);
            }
        });
    }
    /**
     * Each of these keeps only the last value written by the loops in initSelectConditionData.
     */
    private String labels;
    private String yuanxiname;
    private String affiliationName;

    /**
     * 初始化 UI组件
     */
    private void initView() {
        // Pull-to-refresh is turned off, and onRefresh only logs.
        mSwipeRefreshLayout.setEnabled(false);
        mLayoutManager = new VirtualLayoutManager(this);
        mGroupRecyclerView.setLayoutManager(mLayoutManager);

        mStarGroupLayoutHelper = new SingleLayoutHelper();
        mMyGroupLayoutHelper = new SingleLayoutHelper();
        // School groups are laid out two per row.
        mSchoolGroupLayoutHelper = new GridLayoutHelper(2);
        mSchoolGroupLayoutHelper.setAutoExpand(false);

        mDelegateAdapter = new DelegateAdapter(mLayoutManager, false);
        mGroupRecyclerView.setAdapter(mDelegateAdapter);

        // Each addAdapter call inserts at the next index, which fixes the order star group, my
        // groups, school title, school grid.
        int viewType = 0;
        mStarGroupAdapter = new StarGroupAdapter(this, mStarGroupLayoutHelper, mStarGroupData);
        mDelegateAdapter.addAdapter(viewType++, mStarGroupAdapter);

        mMyGroupAdapter = new MyGroupAdapter(this, mMyGroupLayoutHelper, mMyGroupData);
        mMyGroupAdapter.setOnViewClickListening(new MyGroupAdapter.OnViewClickListening() {
            @Override
            public void onViewClick(View view) {
                MyGroupActivity.start(GroupMainActivity.this);
            }
        });
        mDelegateAdapter.addAdapter(viewType++, mMyGroupAdapter);

        mDelegateAdapter.addAdapter(viewType++, new SchoolGroupTitleAdapter(this));
        mSchoolGroupAdapter = new SchoolGroupAdapter(this, mSchoolGroupLayoutHelper, mSchoolGroupData);
        mSchoolGroupAdapter.setOnItemClickListener(new RecyclerViewItemOnClickListener() {
            @Override
            public void onClick(View view, int position) {
                LogUtil.d("onClick position=" + position);
                // position indexes mSchoolGroupData, the same list the grid shows; a null entry is
                // reported as a disbanded group instead of being opened.
                GroupVO groupVO = mSchoolGroupData.get(position);
                if (groupVO != null){
                    toGroupDetailActvitiy(groupVO.getId());
                }else{
                    ToastUtil.showLong(GroupMainActivity.this,"该部落已经解散");
                }
            }
        });

        mDelegateAdapter.addAdapter(viewType++, mSchoolGroupAdapter);

        // Load-more starts disabled and is switched on only by a school-group response with a full
        // page; into() attaches the wrapper to the RecyclerView.
        mLoadMoreAdapter = LoadMoreWrapper.with(mDelegateAdapter)
                .setLoadMoreEnabled(false)
                .setListener(new LoadMoreAdapter.OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(LoadMoreAdapter.Enabled enabled) {
                        LogUtil.d("onLoadMore enable" + enabled.getLoadMoreEnabled());
                        if (enabled.getLoadMoreEnabled()) {
                            // Next page at offset mCurrentPage * 20 using the filter stored by the
                            // last successful filter request, not the drawer's current taps, so
                            // unconfirmed drawer changes never mix into the pages; e.g. after one
                            // full page mCurrentPage is 1 and the offset sent is 20.
                            getSchoolGroupData(String.valueOf(mCurrentPage * COUNT_PER_PAGE),
                                    String.valueOf(countFirstLoad), mPageFilter[0], mPageFilter[1], mPageFilter[2], mPageFilter[3], false);
                        }
                    }
                })
                .into(mGroupRecyclerView);

        /** filter layout start **/
        initDrawerLayout();
    }

    /**
     * Stops paging from outside and refreshes the wrapped adapter so the footer is redrawn in its
     * disabled state.
     */
    public void noMoreData() {
        if (mLoadMoreAdapter != null) {
            mLoadMoreAdapter.setLoadMoreEnabled(false);
            mLoadMoreAdapter.getOriginalAdapter().notifyDataSetChanged();
        }
    }

    private void initDrawerLayout() {
        // Each override only calls its super method, so the listener keeps the default drawer
        // behaviour.
        mDrawerLayout.setDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
            }

            @Override
            public void onDrawerStateChanged(int newState) {
                super.onDrawerStateChanged(newState);
            }
        });
    }

    /**
     * Lets the presenter replace the one created in onCreate.
     */
    @Override
    public void setPresenter(GroupMainContract.IGroupMainPersenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void openDrawer() {
        if (mDrawerLayout == null) {
            return;
        }
        // Opens from the right, the same gravity the cancel button, back press and school-group
        // responses use to close it.
        mDrawerLayout.openDrawer(Gravity.RIGHT);
    }

    @Override
    public void onRefresh() {
        LogUtil.d("onRefresh");
    }

    /**
     * An empty id is handled like a disbanded group: a toast instead of starting
     * GroupDetailActivity.
     */
    private void toGroupDetailActvitiy(String group_id) {
        Intent intent = new Intent(this, GroupDetailActivity.class);
        if (!TextUtils.isEmpty(group_id)){
            intent.putExtra("group_id", group_id);
            startActivity(intent);
        }else{
            ToastUtil.showLong(GroupMainActivity.this,"该部落已经解散");
        }

    }

    @Override
    public void onBackPressed() {
        // Back first closes an open filter drawer and stops there; otherwise, when launched with
        // needLoadHomePage, the home-page jump runs before the default back handling.
        if (mDrawerLayout != null && mDrawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            mDrawerLayout.closeDrawer(Gravity.RIGHT);
            return;
        }
        if (needLoadHomePage){
            PageJumpUtil.doJumpBiz(this);
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_group_main_toolbar,menu);
        return true;
    }

    /**
     * The last my-groups response body, written by the callback in initMyGroupData.
     */
    private GetMyGroupRespVO getMyGroupRespVO;

    /**
     * 更新 筛选-列表--UI
     */
    private void updateFilterListData() {
        // Runs once per successful filter-condition response and needs guishu, yuanxis and huolis
        // filled; tag i in each row stands for element i of the matching MrespVO list.
        tflTag1.setAdapter(new TagAdapter<String>(guishu) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv1,
                        tflTag1, false);
                tv.setText(s);
                return tv;
            }
        });

        tflTag1.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {

                LogUtil.d(" 归属的选择监听  Listener ---> guishuID:"+guishuID);
                // The helper's -1 means nothing is selected, which clears both the affiliation and
                // the category id.
                int m = FunctionUtils.getIntFromSetCollection(selectPosSet);
                if (m != -1 && MrespVO != null && MrespVO.getData() != null
                        && MrespVO.getData().getAffiliationList() != null) {
                    SelectConditionVO.AffiliationVO affiliation = MrespVO.getData().getAffiliationList().get(m);
                    List<SelectConditionVO.CategoryVO> category;
                    if (affiliation != null){
                        // Choosing an affiliation always clears fenleiID, because any earlier
                        // category belonged to another affiliation's list; e.g. picking
                        // affiliation 2 shows only affiliation 2's categories in tflTag2.
                        guishuID = affiliation.getAffiliationId();//归属ID
                        fenleiID = "";//初始化分类（清空）
                        category = affiliation.getCategoryList();
                    }else {
                        guishuID = "";//归属ID
                        fenleiID = "";//初始化分类（清空）
                        category = new ArrayList<>();
                    }
                    LogUtil.d("Listener ---> guishuID:"+guishuID);
                    //拼接填充 分类 元素
                    CategoryStrArray = new String[category.size()];
                    // A null category entry becomes an empty tag so that tag positions still match
                    // list positions.
                    for (int i = 0; i < category.size(); i++) {
                        SelectConditionVO.CategoryVO categoryVO = category.get(i);
                        String categoryName;
                        if (categoryVO != null) {
                            categoryName = categoryVO.getCategoryName();
                        } else {
                            categoryName = "";
                        }
                        CategoryStrArray[0 + i] = categoryName;
                    }
                } else {
                    // With nothing selected the category row is emptied; the -1 index passed on is
                    // not looked up, because an empty row offers no tag to select.
                    guishuID = "";//归属ID
                    fenleiID = "";//初始化分类（清空）
                    CategoryStrArray = new String[0];
                }
                //刷新分类组 件
                fillData2Category(m, CategoryStrArray);
            }
        });

        tflTag3.setAdapter(new TagAdapter<String>(yuanxis) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv1,
                        tflTag3, false);
                tv.setText(s);
                return tv;
            }
        });

        tflTag3.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                int m = FunctionUtils.getIntFromSetCollection(selectPosSet);
                // The guide-unit id is read at the tapped position of the response list; no
                // selection or a null entry leaves an empty id.
                if (m != -1 && MrespVO != null && MrespVO.getData() != null
                        && MrespVO.getData().getGuideUnitList() != null && MrespVO.getData().getGuideUnitList().get(m) != null) {
                    yuanxiID = MrespVO.getData().getGuideUnitList().get(m).getId();
                } else {
                    yuanxiID = "";
                }
                LogUtil.d("Listener ---> yuanxiID:"+yuanxiID);
            }
        });

        //活力组件TagFlowLayout加载数据 -----并 默认选中
        tflTag4.setAdapter(mAdapter = new TagAdapter<String>(huolis) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv1, tflTag3, false);
                tv.setText(s);
                return tv;
            }
        });
        // Tag 1 starts selected; the matching huoliID is set right below because the select
        // listener is attached only afterwards and would not report this default.
        mAdapter.setSelectedList(1);

        if (MrespVO != null && MrespVO.getData() != null
                && MrespVO.getData().getOrderTypeList() != null && MrespVO.getData().getOrderTypeList().get(1) != null) {
            huoliID = MrespVO.getData().getOrderTypeList().get(1).getValue();
        } else {
            huoliID = "";
        }
        Log.e("活力的ID默认=======", huoliID);
        tflTag4.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                int m = FunctionUtils.getIntFromSetCollection(selectPosSet);
                if (m != -1 && MrespVO != null && MrespVO.getData() != null && MrespVO.getData().getOrderTypeList() != null
                        && MrespVO.getData().getOrderTypeList().get(m) != null) {
                    huoliID = MrespVO.getData().getOrderTypeList().get(m).getValue();
                } else {
                    huoliID = "";
                }
                LogUtil.d("Listener ---> huoliID:"+huoliID);
            }
        });
    }

    /**
     * Current drawer choices, each empty when nothing is chosen in its row, the same value the
     * unfiltered first load sends; they reach the server only when the confirm button is pressed.
     */
    private String guishuID = "";
    private String yuanxiID = "";
    private String huoliID = "";
    private String fenleiID = "";
    /** The filter the shown first page was loaded with, which load-more pages go on with. */
    private String[] mPageFilter = {"", "", "", ""};

    /**
     * The affiliation index is captured so that a category tap resolves its id in that
     * affiliation's own category list, at the same position as the tapped name.
     */
    private void fillData2Category(final int affiliationIndex, final String[] strings) {
        tflTag2.setAdapter(new TagAdapter<String>(strings) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tv = (TextView) mInflater.inflate(R.layout.tv1, tflTag2, false);
                tv.setText(s);
                return tv;
            }
        });
        //刷新分类
        tflTag2.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
            @Override
            public void onSelected(Set<Integer> selectPosSet) {
                int n = FunctionUtils.getIntFromSetCollection(selectPosSet);
                if (n != -1 && MrespVO != null && MrespVO.getData() != null
                        && MrespVO.getData().getAffiliationList() != null && MrespVO.getData().getAffiliationList().get(affiliationIndex) != null
                        && MrespVO.getData().getAffiliationList().get(affiliationIndex).getCategoryList() != null
                        && MrespVO.getData().getAffiliationList().get(affiliationIndex).getCategoryList().get(n) != null) {
                    fenleiID = MrespVO.getData().getAffiliationList().get(affiliationIndex).getCategoryList().get(n).getCategoryId();

                } else {
                    fenleiID = "";
                }
                Log.e("分类的ID点击=======", fenleiID);
                LogUtil.d(" 分类的ID点击  Listener ---> fenleiID:"+fenleiID);

            }
        });
    }

    /**
     * Notifies the grid section and the DelegateAdapter together.
     */
    private void updateSchoolGroupListData() {
        mSchoolGroupAdapter.notifyDataSetChanged();
        mDelegateAdapter.notifyDataSetChanged();
    }

    /**
     * 加载 校园部落数据 【网络请求】 + 【更新TFL】
     *
     * @param start_num    起始索引位置
     * @param limit_num    每次加载数量
     * @param filterDataBoolean true表示 是筛选请求
     */
    private void getSchoolGroupData(String start_num, String limit_num,
                                    String guishuID, String fenleiID, String yuanxiID, final String huoliID,
                                    final boolean filterDataBoolean) {
        // Shared by the first unfiltered load, the confirm button and load-more; filterDataBoolean
        // decides whether the response replaces the grid or is appended. The four id parameters
        // shadow the fields of the same name, so the callback stores what this request sent, not
        // the drawer's later state.
        if (Session.getLoginInfo(this) == null) return;
        Api.getSchoolGroup(Session.getLoginInfo(this).getToken(), start_num, limit_num,
                guishuID, fenleiID, yuanxiID, huoliID, new Callback<GetSchoolGroupRespVO>() {
                    @Override
                    public void onResponse(Call<GetSchoolGroupRespVO> call, Response<GetSchoolGroupRespVO> response) {
                        GetSchoolGroupRespVO vo = response.body();
                        if (vo == null) {
                            ToastUtil.show(GroupMainActivity.this,
                                    "code()=" + response.code() + ",message()=" + response.message(),
                                    1000);
                            return;
                        }
                        // A null body or a non-zero code leaves the list, the page count and the
                        // load-more state unchanged.
                        if (!"0".equals(vo.code)) {
                            ToastUtil.show(GroupMainActivity.this, vo.message, 1000);
                            return;
                        }
                        // Every accepted response closes the drawer, load-more pages included.
                        mDrawerLayout.closeDrawer(Gravity.RIGHT);
                        List<GroupVO> newData = vo.getGroupList();
                        LogUtil.d("newData: ===  开始");
                        if (newData != null) {
                            LogUtil.d("newData:" + newData.toString() + "," +
                                    "size:" + newData.size());
                            LogUtil.d(" ,size:" + newData.size());

                            // A filter restarts paging; e.g. 20 rows back set mCurrentPage to 1
                            // and enable load-more, while 7 rows disable it and show the no-more
                            // footer.
                            if (filterDataBoolean){
                                //筛选：从第一页重新开始
                                mCurrentPage = 0;
                                // Stored only after a successful answer, so load-more keeps using
                                // the last filter that actually produced the grid.
                                mPageFilter = new String[]{guishuID, fenleiID, yuanxiID, huoliID};
                                //1.控制是否加载更多
                                if (newData.size() < COUNT_PER_PAGE) {
                                    //已经全部加载完毕
                                    mLoadMoreAdapter.setLoadMoreEnabled(false);
                                    mLoadMoreAdapter.setShowNoMoreEnabled(true);
                                } else {
                                    mCurrentPage++;
                                    mLoadMoreAdapter.setLoadMoreEnabled(true);
                                }
                                //2.更新数据
                                int originSize = 0;
                                if (mSchoolGroupData != null) {
                                    originSize = mSchoolGroupData.size();
                                    mSchoolGroupData.clear();
                                } else {
                                    mSchoolGroupData = new ArrayList<>();
                                }
                                // 删除原有数据，使数据重新从头开始加载
                                if (mAdapter != null){
                                    mSchoolGroupAdapter.notifyItemRangeRemoved(0, originSize);
                                }else {
                                    mSchoolGroupAdapter.notifyDataSetChanged();
                                }
                                mSchoolGroupData.addAll(newData);
                                mSchoolGroupAdapter.notifyItemRangeInserted(0, newData.size());
                            }else{
                                //加载下一页数据
                                //1.控制是否加载更多
                                if (newData.size() < COUNT_PER_PAGE) {
                                    //已经全部加载完毕
                                    mLoadMoreAdapter.setLoadMoreEnabled(false);
                                    mLoadMoreAdapter.setShowNoMoreEnabled(true);
                                } else {
                                    mCurrentPage++;
                                    mLoadMoreAdapter.setLoadMoreEnabled(true);
                                }
                                //2.更新数据
                                int insertStart = mSchoolGroupData.size();
                                mSchoolGroupData.addAll(newData);
                                mSchoolGroupAdapter.notifyItemRangeInserted(insertStart, newData.size());
                                LogUtil.d(" fitler  else :"+newData.size());
                            }
                        } else {
                            // A null list leaves paging unchanged and only shows a toast.
                            ToastUtil.show(GroupMainActivity.this,"数据异常",1000);
                        }
                    }

                    @Override
                    public void onFailure(Call<GetSchoolGroupRespVO> call, Throwable t) {
                        ToastUtil.show(GroupMainActivity.this,t.getMessage(),1000);
                    }
                });
    }

    private void toGroupSearchActivity(){
        startActivity(new Intent(this, GroupSearchActivity.class));
    }

    /**
     * Plain launch: needLoadHomePage stays false, so back does not jump to the home page first.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, GroupMainActivity.class));
    }

    /**
     * 启动方法
     * @param context
     * @param needLoadPush true: 需要重新加载首页, false: 不需要重新加载首页
     */
    public static void start(Context context,boolean needLoadPush){
        Intent intent = new Intent(context,GroupMainActivity.class);
        // NEW_TASK lets a context that is not an Activity start this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("needLoadHomePage",needLoadPush);
        context.startActivity(intent);
    }
}
