/*
 * Fetches the credit rule explanation with the logged-in token and passes the reply to the
 * attached view. On failure only a toast is shown, and the view hears nothing.
 */
package torrivel.com.pu.module.secondclass.presenter;

import torrivel.com.pu.common.baserx.RxSubscriber;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.CreditRuleExplainVO;
import torrivel.com.pu.module.secondclass.contract.CreditRuleContract;

public class CreditRulePresenter extends CreditRuleContract.Presenter {
    @Override
    public void getCreditRuleExplain() {
        // mRxManage, mContext and mView come from BasePresenter2 and must be set before this is
        // called; the request's disposable is kept in mRxManage.
        mRxManage.add(Api.getCrediRuleExplain(Session.getLoginInfo(mContext).getToken())
                .subscribeWith(new RxSubscriber<CreditRuleExplainVO>(mContext) {
                    @Override
                    protected void _onNext(CreditRuleExplainVO vo) {
                        mView.getInfoSuccess(vo);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtil.showShort(mContext, message);
                    }
                }).getDisposable());
    }
}
