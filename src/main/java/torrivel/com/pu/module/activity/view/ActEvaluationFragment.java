/*
 * Supplies the evaluations tab of the activity detail screen. It gives ActListFragment its
 * adapter, forwards each page request to the presenter's getActEvalList, and passes the rows it
 * gets back to show.
 */
package torrivel.com.pu.module.activity.view;

import java.util.List;

import torrivel.com.pu.R;
import torrivel.com.pu.data.vo.EvaluationVo;
import torrivel.com.pu.module.activity.adapter.EvaluationFragmentAdapter;
import torrivel.com.pu.module.activity.contract.MyEvaluationFragmentContract;
import torrivel.com.pu.module.activity.presenter.MyEvaluationFragmentPresenter;

/**
 * The activity's evaluations, page by page.
 */
public class ActEvaluationFragment extends ActListFragment<MyEvaluationFragmentPresenter, EvaluationVo> implements MyEvaluationFragmentContract.View {

    /**
     * newInstance uses this constructor; the fragment framework also needs a public no-argument
     * one.
     */
    public ActEvaluationFragment() {
        super(new EvaluationFragmentAdapter(R.layout.item_act_evaluation));
    }

    public static ActEvaluationFragment newInstance(String actId) {
        return of(new ActEvaluationFragment(), actId);
    }

    @Override
    void request(String token, String actId, String page) {
        // page is the decimal string built by load.
        mPresenter.getActEvalList(token, actId, page, false);
    }

    @Override
    public void returActEvalList(List<EvaluationVo> evaluationVos) {
        show(evaluationVos);
    }
}
