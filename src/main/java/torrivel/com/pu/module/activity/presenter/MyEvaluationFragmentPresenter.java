/*
 * Requests one page of evaluations for an activity through Api.getEvaluation and passes the list
 * to the view. On failure it shows the error message as a short toast and passes null instead.
 */
package torrivel.com.pu.module.activity.presenter;

import java.util.List;

import torrivel.com.pu.common.baserx.RxSubscriber;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.vo.EvaluationVo;
import torrivel.com.pu.module.activity.contract.MyEvaluationFragmentContract;

public class MyEvaluationFragmentPresenter extends MyEvaluationFragmentContract.Presenter {

    @Override
    public void getActEvalList(String token, String actId, String page, boolean isShowDialog) {

        // The subscription's disposable is registered with mRxManage. mContext and isShowDialog
        // are forwarded to RxSubscriber.
        mRxManage.add(Api.getEvaluation(token, actId, page).subscribeWith(
                new RxSubscriber<List<EvaluationVo>>(mContext, isShowDialog) {
                    @Override
                    protected void _onNext(List<EvaluationVo> evaluationVos) {
                        mView.returActEvalList(evaluationVos);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtil.showShort(mContext ,message);
                        // Null signals a failed request, so returActEvalList must accept null as
                        // well as a list.
                        mView.returActEvalList(null);
                    }
                }).getDisposable()
        );
    }
}
