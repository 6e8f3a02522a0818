/*
 * Gives the settings screen the installed version name and checks the server for a newer version.
 * Only a successful check calls the view. A failed one shows the message in a toast and leaves the
 * view uncalled. The check's subscription is kept in mRxManage.
 */
package torrivel.com.pu.module.mine.setting.presenter;

import torrivel.com.pu.common.baserx.RxSubscriber;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.DeviceInfoUtil;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.VersionVO;
import torrivel.com.pu.module.mine.setting.contract.SettingContract;

public class SettingPresenter extends SettingContract.Presenter {
    /** Android's client type, as the other client-typed calls send it. */
    private static final String CLIENT_TYPE = "0";

    @Override
    public String getVersion() {
        // The version name from DeviceInfoUtil, for display; the check itself sends whatever
        // versionCode the caller passes.
        return DeviceInfoUtil.getVersionName(mContext);
    }

    @Override
    public void getNewVersion(String versionCode) {
        // Built with the context alone, unlike the home version check, which also passes false.
        mRxManage.add(Api.getNewVersion(Session.getLoginInfo(mContext).getToken(), CLIENT_TYPE, versionCode)
                .subscribeWith(new RxSubscriber<VersionVO>(mContext) {
                    @Override
                    protected void _onNext(VersionVO versionVO) {
                        mView.returnNewVersion(versionVO);
                    }

                    @Override
                    protected void _onError(String message) {
                        // Only a toast: the view is not called, so the screen is left as it was.
                        ToastUtil.showShort(mContext, message);
                    }
                }).getDisposable());
    }
}
