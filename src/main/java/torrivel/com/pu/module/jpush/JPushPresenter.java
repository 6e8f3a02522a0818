/*
 * Sends the device's push registration id to the server under the current login's token. With no
 * login nothing is sent. Holding the application context lets the request run past the screen that
 * started it. The outcome is only logged, so callers learn nothing of success or failure.
 */
package torrivel.com.pu.module.jpush;

import android.content.Context;

import torrivel.com.pu.common.baserx.RxSubscriber;
import torrivel.com.pu.common.component.BaseResponse;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.LogUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.module.account.login.LoginInfoVO;

/** Reports the device's push registration id for the signed-in user. */
public class JPushPresenter {
    private final Context mContext;

    public JPushPresenter(Context context) {
        // Holds the application context, so a presenter kept after its Activity ends does not keep
        // that Activity.
        mContext = context.getApplicationContext();
    }

    public void saveJPushRegistID(String registId) {
        LoginInfoVO loginInfo = Session.getLoginInfo(mContext);
        if (loginInfo == null) {
            // Nothing is sent and nothing retries here; the id is reported only when this is
            // called with a login present.
            return;
        }
        // The subscription is not kept or disposed, so it runs to its end whatever happens to the
        // caller.
        Api.saveJPushRegistID(loginInfo.getToken(), registId).subscribe(new RxSubscriber<BaseResponse>(mContext) {
            @Override
            protected void _onNext(BaseResponse response) {
                LogUtil.d("saveJPushRegistID ok");
            }

            @Override
            protected void _onError(String message) {
                LogUtil.d("saveJPushRegistID: " + message);
            }
        });
    }
}
