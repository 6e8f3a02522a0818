/*
 * Asks the server for the user's QR text with the session token and passes it to the view as a
 * string. A missing value and a failed request both reach the view as null. The subscription is
 * kept in mRxManage.
 */
package torrivel.com.pu.module.mine.presenter;

import torrivel.com.pu.common.baserx.RxSubscriber;
import torrivel.com.pu.common.component.BaseResponse;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.module.mine.contract.MyQrCodeContract;

public class MyQrCodePresenter extends MyQrCodeContract.Presenter {
    @Override
    public void getQrString() {
        mRxManage.add(Api.getQrCode(Session.getLoginInfo(mContext).getToken()).subscribeWith(new RxSubscriber<BaseResponse>(mContext, false) {
            @Override
            protected void _onNext(BaseResponse baseBody) {
                // Data that is present is passed as its toString, so text stays the same text;
                // absent data gives null, as a failure does.
                mView.returnQrString(baseBody.getData() == null ? null : baseBody.getData().toString());
            }

            @Override
            protected void _onError(String message) {
                // The view draws a code of its own, so the renewal goes on
                mView.returnQrString(null);
            }
        }).getDisposable());
    }
}
