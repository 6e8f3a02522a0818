/*
 * Holds the paging shared by the members, evaluations and trivia tabs. A subclass passes its
 * adapter to the constructor and implements request. of stores the activity id in the fragment
 * arguments. onViewCreated attaches the adapter, hooks load-more to the next page and loads page
 * 1. Each subclass's presenter callback then calls show, which hands the adapter, the current page
 * and the rows to ListPages.
 */
package torrivel.com.pu.module.activity.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseFragment2;
import torrivel.com.pu.common.component.BasePresenter2;
import torrivel.com.pu.common.widget.baserecyclerviewadapterhelper.BaseQuickAdapter;
import torrivel.com.pu.data.Session;

/**
 * One of the activity detail's lists (members, evaluations, trivia), page by page through the presenter P.
 */
public abstract class ActListFragment<P extends BasePresenter2, T> extends BaseFragment2<P> {
    private final BaseQuickAdapter<T, ?> mAdapter;
    /**
     * load sets this before sending a request, so show pairs the rows with the page most recently
     * asked for.
     */
    private int mPage = 1;

    ActListFragment(BaseQuickAdapter<T, ?> adapter) {
        mAdapter = adapter;
    }

    /**
     * Must run before the fragment is used, because load reads "actId" back from these arguments.
     */
    static <F extends ActListFragment<?, ?>> F of(F f, String actId) {
        Bundle args = new Bundle();
        args.putString("actId", actId);
        f.setArguments(args);
        return f;
    }

    /**
     * Asks the presenter for a page.
     */
    abstract void request(String token, String actId, String page);

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_act_list;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initPresenter() {
        mPresenter.setVM(this);
    }

    @Override
    protected void initView() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        RecyclerView rv = view.findViewById(R.id.rv_act_list);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(mAdapter);
        // Asks for the page after the last one requested; after page 3 the next request is page 4.
        mAdapter.setOnLoadMoreListener(() -> load(mPage + 1), rv);
        // Each time the view is created, the list starts again from page 1.
        load(1);
    }

    void load(int page) {
        mPage = page;
        // The token is read again on every call; the page goes out as a decimal string, so 2
        // becomes "2".
        request(Session.getLoginInfo(getActivity()).getToken(), getArguments().getString("actId"), page + "");
    }

    void show(List<T> rows) {
        ListPages.show(mAdapter, mPage, rows);
    }
}
