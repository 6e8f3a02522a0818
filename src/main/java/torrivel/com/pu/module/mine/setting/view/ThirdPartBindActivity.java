/*
 * Shows whether WeChat and QQ sign-in are bound to the account, and toggles each one on tap.
 * loadState fetches the state, keeps it in state and labels both rows. doClick unbinds a bound
 * platform at once; otherwise ShareSDK has the user authorise, and on completion the returned
 * identifier is bound. Both requests go through send, which reloads the state after success so the
 * labels follow the server. Taps are ignored until the first load has succeeded.
 */
package torrivel.com.pu.module.mine.setting.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import io.reactivex.Observable;
import torrivel.com.pu.R;
import torrivel.com.pu.common.baserx.RxSubscriber;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.component.BaseResponse;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.ThirdPartStateVO;

/**
 * WeChat and QQ sign-in binding: a bound one is unbound on tap, an unbound one signs in through
 * ShareSDK and is bound to the account.
 */
public class ThirdPartBindActivity extends BaseActivity2 {
    TextView tvWechat;
    TextView tvQQ;
    /**
     * Last bind state from the server; null until loadState first succeeds.
     */
    private ThirdPartStateVO state;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ThirdPartBindActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_third_part_bind;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.title_third_part));
        tvWechat = findViewById(R.id.tv_wechat_bind);
        tvQQ = findViewById(R.id.tv_qq_bind);
        findViewById(R.id.layout_wechat_bind).setOnClickListener(this::doubleClickFilter);
        findViewById(R.id.layout_qq_bind).setOnClickListener(this::doubleClickFilter);
        loadState();
    }

    private void loadState() {
        mRxManager.add(Api.getThirdPartBindState(Session.getLoginInfo(this).getToken()).subscribeWith(new RxSubscriber<ThirdPartStateVO>(this) {
            @Override
            protected void _onNext(ThirdPartStateVO vo) {
                state = vo;
                // Only "1" shows as bound; any other value, including null, shows as unbound.
                tvWechat.setText("1".equals(vo.wechatBindState) ? R.string.bound_mine : R.string.unbound_mine);
                tvQQ.setText("1".equals(vo.qqBindState) ? R.string.bound_mine : R.string.unbound_mine);
            }

            @Override
            protected void _onError(String message) {
                ToastUtil.showShort(ThirdPartBindActivity.this, message);
            }
        }).getDisposable());
    }

    @Override
    public void doClick(View v) {
        if (state == null) {
            return;
        }
        boolean wechat = v.getId() == R.id.layout_wechat_bind;
        // The row id picks the platform, and any view other than the WeChat row is treated as QQ.
        // authType is the platform name passed to the bind and unbind calls.
        String authType = wechat ? "wechat" : "qq";
        if ("1".equals(wechat ? state.wechatBindState : state.qqBindState)) {
            send(Api.unbindThirdPart(Session.getLoginInfo(this).getToken(), authType));
            return;
        }
        Platform platform = ShareSDK.getPlatform(wechat ? Wechat.NAME : QQ.NAME);
        // Removing any account ShareSDK has stored for the platform makes the following showUser
        // go through authorisation again instead of reusing an earlier login.
        platform.removeAccount(true);
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> res) {
                // For WeChat the unionid from the platform's stored data is used, falling back to
                // the user id when it is missing; QQ always uses the user id. The account is then
                // removed again, so no login stays stored after binding.
                String unionId = wechat && p.getDb().get("unionid") != null ? p.getDb().get("unionid") : p.getDb().getUserId();
                p.removeAccount(true);
                // The bind request and the toasts below are posted to the UI thread, so the
                // request starts and views are touched only there.
                runOnUiThread(() -> send(Api.bindThirdPart(Session.getLoginInfo(ThirdPartBindActivity.this).getToken(), unionId, authType)));
            }

            @Override
            public void onError(Platform p, int action, Throwable throwable) {
                // Every authorisation error shows the same not-installed message, whatever the
                // throwable holds.
                runOnUiThread(() -> ToastUtil.showShort(ThirdPartBindActivity.this, "请先安装" + (wechat ? "微信" : "QQ")));
            }

            @Override
            public void onCancel(Platform p, int action) {
                runOnUiThread(() -> ToastUtil.showShort(ThirdPartBindActivity.this, "取消授权"));
            }
        });
        platform.SSOSetting(false);
        platform.showUser(null);
    }

    /**
     * Shared by bind and unbind. It shows the server message, then reloads the state so the labels
     * and the next tap's choice match the server. On error the old state stays.
     */
    private void send(Observable<BaseResponse> call) {
        mRxManager.add(call.subscribeWith(new RxSubscriber<BaseResponse>(this) {
            @Override
            protected void _onNext(BaseResponse response) {
                ToastUtil.showShort(ThirdPartBindActivity.this, response.getMessage());
                loadState();
            }

            @Override
            protected void _onError(String message) {
                ToastUtil.showShort(ThirdPartBindActivity.this, message);
            }
        }).getDisposable());
    }
}
