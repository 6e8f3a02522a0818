/*
 * Implements the scan-screen presenter by calling the backend with the logged-in session token and
 * passing each outcome to the View. Three requests go through RxSubscriber and are added to
 * mRxManage, so their disposables are kept with the presenter's other subscriptions. The
 * activity-code request uses a Retrofit Callback instead and is not added there. On failure, the
 * file and list requests give null to the View and show a toast, while the two sign-in requests
 * give the error text to the View to display.
 */
package torrivel.com.pu.module.qrcode.presenter;

import android.text.TextUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import torrivel.com.pu.common.baserx.RxSubscriber;
import torrivel.com.pu.common.component.BaseResponse;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.ActivityCodeEntity;
import torrivel.com.pu.data.vo.BeSignActVO;
import torrivel.com.pu.data.vo.RespVO;
import torrivel.com.pu.module.qrcode.contract.QRScanContract;

public class QRScanPersenter extends QRScanContract.Presenter {
    @Override
    public void saveActivityFileInfo(String url, String activityid, String fileBelong) {
        // Everything after the first 25 characters of url is taken as the uuid, so url must be at
        // least 25 characters long or substring throws. A url of exactly 25 characters gives an
        // empty uuid, which is sent unchanged.
        String uuid = url.substring(25);
        if (!TextUtils.isEmpty(uuid)) {
            uuid = uuid.toLowerCase();
        }
        // uuid is reassigned above, so the anonymous subscriber needs a separate final copy to
        // capture. The View receives the lowercased value that was sent.
        String finalUuid = uuid;
        mRxManage.add(Api.saveActivityFileInfo(Session.getLoginInfo(mContext).getToken(), activityid, uuid, fileBelong).subscribeWith(new RxSubscriber<BaseResponse>(mContext, true) {
            @Override
            protected void _onNext(BaseResponse baseBody) {
                mView.saveActivityFileSuccess(finalUuid);
            }

            @Override
            protected void _onError(String message) {
                mView.saveActivityFileSuccess(null);
                ToastUtil.showShort(mContext, message);
            }
        }).getDisposable());
    }

    @Override
    public void selectBeSignAdminActList() {
        mRxManage.add(Api.selectBeSignAdminActList(Session.getLoginInfo(mContext).getToken()).subscribeWith(new RxSubscriber<List<BeSignActVO>>(mContext, true) {
            @Override
            protected void _onNext(List<BeSignActVO> data) {
                mView.returnBeSignActList(data);
            }

            @Override
            protected void _onError(String message) {
                mView.returnBeSignActList(null);
                ToastUtil.showShort(mContext, message);
            }
        }).getDisposable());
    }

    @Override
    public void signInOrOut(final String activityid, final String memberId, String codeTime) {
        mRxManage.add(Api.signInOrOut(Session.getLoginInfo(mContext).getToken(), activityid, memberId, codeTime)
                .subscribeWith(new RxSubscriber<BaseResponse>(mContext, true) {
                    @Override
                    protected void _onNext(BaseResponse baseBody) {
                        // The member id of the scanned code is put before the message, so success
                        // and failure both show which code they belong to.
                        mView.returnSignResult(memberId + " " + baseBody.getMessage());
                    }

                    @Override
                    protected void _onError(String message) {
                        mView.returnSignResult(memberId + " " + message);
                    }
                }).getDisposable());
    }

    @Override
    public void activityCodeSignInOrOut(final String activityId, String code) {
        Api.activityCodeSignInOrOut(Session.getLoginInfo(mContext).getToken(), activityId, code, new Callback<RespVO<ActivityCodeEntity>>() {
            @Override
            public void onResponse(Call<RespVO<ActivityCodeEntity>> call, Response<RespVO<ActivityCodeEntity>> response) {
                // A response with no body or no data is reported as a failure that carries the
                // HTTP status message. A success passes the entity with a null message, so the
                // View tells the two cases apart by which argument is null.
                if (response == null || response.body() == null || response.body().getData() == null) {
                    mView.returnCodeSignResult(null, response.message());
                } else {
                    mView.returnCodeSignResult(response.body().getData(), null);
                }
            }

            @Override
            public void onFailure(Call<RespVO<ActivityCodeEntity>> call, Throwable t) {
                mView.returnCodeSignResult(null, t.getMessage());
            }
        });
    }
}
