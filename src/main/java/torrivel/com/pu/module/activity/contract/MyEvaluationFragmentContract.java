/*
 * Loads one page of an activity's evaluations for the view. page is passed as a string, so callers
 * format the page number themselves, and token must be the signed-in user's.
 */
package torrivel.com.pu.module.activity.contract;

import java.util.List;

import torrivel.com.pu.common.component.BasePresenter2;
import torrivel.com.pu.data.vo.EvaluationVo;

/**
 * Pairs the activity's evaluation list presenter with its view.
 */
public interface MyEvaluationFragmentContract {
    abstract class Presenter extends BasePresenter2<View> {
        public abstract void getActEvalList(String token, String actId, String page, boolean isShowDialog);
    }

    interface View {
        void returActEvalList(List<EvaluationVo> evaluationVos);
    }
}
