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
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.TriviaVo;
import torrivel.com.pu.module.activity.adapter.TriviaAdapter;
import torrivel.com.pu.module.activity.presenter.TriviaFragmentPresenter;
import torrivel.com.pu.module.activity.presenter.TriviaListPresenter;

/**
 * The activity's trivia, page by page.
 */
public class ActTriviaFragment extends BaseFragment2<TriviaListPresenter> implements TriviaFragmentPresenter.View {
    private final TriviaAdapter mAdapter = new TriviaAdapter(R.layout.item_act_trivia);
    private int mPage = 1;

    public static ActTriviaFragment newInstance(String actId) {
        ActTriviaFragment f = new ActTriviaFragment();
        Bundle args = new Bundle();
        args.putString("actId", actId);
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_act_list;
    }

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
        mAdapter.setOnLoadMoreListener(() -> load(mPage + 1), rv);
        load(1);
    }

    /**
     * Shows the first page again, as after a trivia was added.
     */
    public void refresh() {
        load(1);
    }

    private void load(int page) {
        mPage = page;
        // The presenter hands its first two parameters to Api's token and activity id slots
        mPresenter.getActTriviaList(Session.getLoginInfo(getActivity()).getToken(), getArguments().getString("actId"), page + "", false);
    }

    @Override
    public void returActTriviaList(List<TriviaVo> triviaVos) {
        ListPages.show(mAdapter, mPage, triviaVos);
    }
}
