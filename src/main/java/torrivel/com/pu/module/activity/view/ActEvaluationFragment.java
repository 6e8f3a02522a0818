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
import torrivel.com.pu.data.vo.EvaluationVo;
import torrivel.com.pu.module.activity.adapter.EvaluationFragmentAdapter;
import torrivel.com.pu.module.activity.contract.MyEvaluationFragmentContract;
import torrivel.com.pu.module.activity.presenter.MyEvaluationFragmentPresenter;

/**
 * The activity's evaluations, page by page.
 */
public class ActEvaluationFragment extends BaseFragment2<MyEvaluationFragmentPresenter> implements MyEvaluationFragmentContract.View {
    private final EvaluationFragmentAdapter mAdapter = new EvaluationFragmentAdapter(R.layout.item_act_evaluation);
    private int mPage = 1;

    public static ActEvaluationFragment newInstance(String actId) {
        ActEvaluationFragment f = new ActEvaluationFragment();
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

    private void load(int page) {
        mPage = page;
        // The presenter hands its first two parameters to Api's token and activity id slots
        mPresenter.getActEvalList(Session.getLoginInfo(getActivity()).getToken(), getArguments().getString("actId"), page + "", false);
    }

    @Override
    public void returActEvalList(List<EvaluationVo> evaluationVos) {
        ListPages.show(mAdapter, mPage, evaluationVos);
    }
}
