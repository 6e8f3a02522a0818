/*
 * Fetches a slice of the user's groups with the session token and hands it to the view. On failure
 * it shows the message in a toast and then passes null, so the view always hears back once. The
 * subscription is kept in mRxManage like the other presenters' requests.
 */
package torrivel.com.pu.module.mine.presenter;

import java.util.List;

import torrivel.com.pu.common.baserx.RxSubscriber;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.GroupCollectionVO;
import torrivel.com.pu.module.mine.contract.MyGroupContract;

public class MyGroupPresenter extends MyGroupContract.Presenter {

    @Override
    public void getMyGroupList(String startCount, String count, boolean isShowDialog) {
        // startCount and count are forwarded unchanged, and isShowDialog goes to the subscriber
        // with the context.
        mRxManage.add(Api.getMyGroupList(Session.getLoginInfo(mContext).getToken(), startCount, count).subscribeWith(
                new RxSubscriber<List<GroupCollectionVO>>(mContext, isShowDialog) {
                    @Override
                    protected void _onNext(List<GroupCollectionVO> groupCollectionVOS) {
                        mView.returGroupList(groupCollectionVOS);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtil.showShort(mContext, message);
                        // The null comes after the toast, so the view only has to end its loading
                        // state, not report the error.
                        mView.returGroupList(null);
                    }
                }).getDisposable());
    }
}
