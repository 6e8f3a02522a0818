/*
 * Requests one page of an activity's trivia from Api.getActTriviaList and passes the list to the
 * view. On error it shows the message as a toast and passes null instead.
 */
package torrivel.com.pu.module.activity.presenter;

import java.util.List;

import torrivel.com.pu.common.baserx.RxSubscriber;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.vo.TriviaVo;

/**
 * The activity's trivia list over Api.getActTriviaList, in the form of the other list presenters.
 */
public class TriviaListPresenter extends TriviaFragmentPresenter.Presenter {

    @Override
    public void getActTriviaList(String token, String actId, String page, boolean isShowDialog) {
        // Added to mRxManage so the request can be disposed with the presenter's other
        // subscriptions.
        mRxManage.add(Api.getActTriviaList(token, actId, page).subscribeWith(
                new RxSubscriber<List<TriviaVo>>(mContext, isShowDialog) {
                    @Override
                    protected void _onNext(List<TriviaVo> triviaVos) {
                        mView.returActTriviaList(triviaVos);
                    }

                    @Override
                    protected void _onError(String message) {
                        // The toast explains the failure, and null then lets the view tell a
                        // failure apart from an empty page.
                        ToastUtil.showShort(mContext, message);
                        mView.returActTriviaList(null);
                    }
                }).getDisposable()
        );
    }
}
