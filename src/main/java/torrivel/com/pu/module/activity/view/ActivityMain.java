/*
 * Lists the school's activities page by page. initView reads the token, sets up the list and loads
 * page 1. At the same time it fetches the activity types and puts an "all" entry with an empty id
 * in front of them. showTypes builds a fresh popup from mTypes on each tap and marks the current
 * mTypeId. Picking a type stores its id, updates the label and reloads page 1. load always sends
 * mTypeId, with the other filter arguments left empty.
 */
package torrivel.com.pu.module.activity.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import torrivel.com.pu.R;
import torrivel.com.pu.common.baserx.RxSubscriber;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.ActivityMainVo;
import torrivel.com.pu.module.activity.adapter.ActMainAdapter;
import torrivel.com.pu.module.activity.adapter.ActivityMain_popWindow_Adapter;
import torrivel.com.pu.module.activity.bean.TypesBean;

/**
 * The school's activities, page by page, filtered by type through the popup.
 */
public class ActivityMain extends BaseActivity2 {
    private TextView mTypeTv;
    private RecyclerView mRecyclerView;

    private ActMainAdapter mAdapter;
    private String mToken;
    /**
     * An empty string means no type filter; it matches the id of the "all" entry.
     */
    private String mTypeId = "";
    /**
     * Set only when a page arrives. If page 2 fails, mPage stays 1, so the next load-more asks for
     * page 2 again.
     */
    private int mPage = 1;
    /**
     * Stays empty until the type list arrives, so a popup opened before then has no rows.
     */
    private final List<TypesBean> mTypes = new ArrayList<>();

    public static void start(Activity context) {
        context.startActivity(new Intent(context, ActivityMain.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_act;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.act_main_title));
        mToken = Session.getLoginInfo(this).getToken();
        mTypeTv = findViewById(R.id.tv_type_act_main);
        mRecyclerView = findViewById(R.id.rv_act_main);
        mTypeTv.setOnClickListener(this::showTypes);
        mAdapter = new ActMainAdapter(R.layout.item_act_main);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.layout_empty_act, mRecyclerView, false));
        mAdapter.setOnLoadMoreListener(() -> load(mPage + 1), mRecyclerView);
        load(1);
        // The type list is fetched alongside page 1, and its result only fills mTypes.
        mRxManager.add(Api.getActTypeList(mToken).subscribeWith(new RxSubscriber<List<TypesBean>>(this, false) {
            @Override
            protected void _onNext(List<TypesBean> types) {
                // Placed first with id "", so choosing it clears the filter.
                TypesBean all = new TypesBean("", getString(R.string.act_type_all));
                mTypes.add(all);
                mTypes.addAll(types);
            }

            @Override
            protected void _onError(String message) {
                ToastUtil.showShort(ActivityMain.this, message);
            }
        }).getDisposable());
    }

    /**
     * Page 1 replaces the list (as after a type is chosen), later pages are appended.
     */
    private void load(final int page) {
        // Only the type and the page vary; the other filter arguments are always empty strings.
        mRxManager.add(Api.getUserSchoolList(mToken, "", "", mTypeId, "", page + "")
                .subscribeWith(new RxSubscriber<List<ActivityMainVo>>(this, page == 1) {
                    @Override
                    protected void _onNext(List<ActivityMainVo> list) {
                        // The page is recorded only after a successful reply.
                        mPage = page;
                        ListPages.show(mAdapter, page, list);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Called for every failed page, including page 1.
                        mAdapter.loadMoreFail();
                        ToastUtil.showShort(ActivityMain.this, message);
                    }
                }).getDisposable());
    }

    private void showTypes(View v) {
        View root = LayoutInflater.from(this).inflate(R.layout.pop_act_type, null);
        final PopupWindow pop = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        RecyclerView list = root.findViewById(R.id.rv_pop_act_type);
        final ActivityMain_popWindow_Adapter adapter = new ActivityMain_popWindow_Adapter(R.layout.item_pop_act_type);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        // The popup uses mTypes itself, so an adapter position is also an index into mTypes, which
        // the click handler relies on.
        adapter.setNewData(mTypes);
        adapter.setItemSignedId(mTypeId);
        adapter.setOnItemClickListener((a, view, position) -> {
            TypesBean type = mTypes.get(position);
            mTypeId = type.getId();
            adapter.setItemSignedId(mTypeId);
            mTypeTv.setText(type.getName());
            pop.dismiss();
            // A new filter restarts the list from page 1, which replaces the old rows.
            load(1);
        });
        pop.showAsDropDown(v);
    }
}
