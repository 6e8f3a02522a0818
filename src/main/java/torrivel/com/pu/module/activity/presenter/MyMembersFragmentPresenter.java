/*
 * Requests one page of an activity's members through Api.getMemberList and passes the list to the
 * view. On failure it shows the error message as a short toast and passes null instead.
 */
package torrivel.com.pu.module.activity.presenter;

import java.util.List;

import torrivel.com.pu.common.baserx.RxSubscriber;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.vo.MemberListVo;
import torrivel.com.pu.module.activity.contract.MyMembersFragmentContract;

public class MyMembersFragmentPresenter extends MyMembersFragmentContract.Presenter {

    @Override
    public void getActMemberList(String token, String actId, String page, boolean isShowDialog) {

        // The subscription's disposable is registered with mRxManage. mContext and isShowDialog
        // are forwarded to RxSubscriber.
        mRxManage.add(Api.getMemberList(token, actId, page).subscribeWith(
                new RxSubscriber<List<MemberListVo>>(mContext, isShowDialog) {
                    @Override
                    protected void _onNext(List<MemberListVo> memberListVos) {
                        mView.returActMemberList(memberListVos);
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtil.showShort(mContext ,message);
                        // Null signals a failed request, so returActMemberList must accept null as
                        // well as a list.
                        mView.returActMemberList(null);
                    }
                }).getDisposable()
        );
    }
}
