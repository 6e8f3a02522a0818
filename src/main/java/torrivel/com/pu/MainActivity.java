/*
 * Splash screen that records privacy consent, opens an activity detail page from a deep link,
 * shows an open-screen ad with a countdown and then routes the user onward. initView fetches the
 * ad, and a result starts the countdown on mHandler. An error, a skip tap, the end of the
 * countdown or a return after an ad link each call doJumpBiz. doJumpBiz picks the guide, login,
 * account-init or home screen and finishes this one. Pending WHAT_DELAY messages are removed
 * before any manual jump, so the countdown cannot route a second time.
 */
package torrivel.com.pu;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocationClient;
import com.bumptech.glide.Glide;
import com.mob.MobSDK;

import torrivel.com.pu.common.baserx.RxSubscriber;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.component.LeakSafeHandler;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.DeviceInfoUtil;
import torrivel.com.pu.common.utils.PageJumpUtil;
import torrivel.com.pu.common.utils.SharedPreferenceUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.HomeBannerVO;
import torrivel.com.pu.module.account.accountinit.AccountInitActivity;
import torrivel.com.pu.module.account.login.LoginActivity;
import torrivel.com.pu.module.account.login.LoginInfoVO;
import torrivel.com.pu.module.activity.view.ActDetailActivity;
import torrivel.com.pu.module.guide.GuideActivity;
import torrivel.com.pu.module.home.view.HomeActivity;

public class MainActivity extends BaseActivity2 {

    @BindView(R.id.iv_screen_main)
    ImageView adIv;
    @BindView(R.id.tv_skip_open)
    TextView tvSkip;

    private final int WHAT_DELAY = 666;
    private final int TIME_DELAY = 1000;
    /**
     * Seconds left on the skip label; the handler counts it down from 3 to -1.
     */
    private int TIME_AD = 3;

    private HomeBannerVO advVo;
    /**
     * Set once an ad link has opened another screen, so onResume routes onward when the user comes
     * back.
     */
    private boolean shouldSkip = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置隐私政策已展示且用户已同意
        AMapLocationClient.updatePrivacyShow(this, true, true);
        // Consent is recorded on every creation of this activity, not only when the privacy prompt
        // is accepted.
        AMapLocationClient.updatePrivacyAgree(this, true);
        MobSDK.submitPolicyGrantResult(true);

        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String dataString = intent.getDataString();
                int indexOfCode = dataString.indexOf("code=");
                int indexOfDesc = dataString.indexOf("desc=");
                // 链接中缺少 code 或 desc 参数时不处理
                if (indexOfCode >= 0 && indexOfDesc > indexOfCode + "code=".length()) {
                    String code = dataString.substring(indexOfCode + "code=".length(), indexOfDesc - 1);
                    String desc = dataString.substring(indexOfDesc + "desc=".length(), dataString.length());
                    // Only the activityDetail code opens a page and finishes; any other code
                    // leaves the splash flow running.
                    if ("activityDetail".equals(code)) {
                        ActDetailActivity.start(this, desc);
                        finish();
                    }
                }
            }
        }
    }

    @Override
    public void setThemeStyle() {
        // requestWindowFeature only takes effect before content is set on the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    public void initView() {
        // The request sends the installed app version and "0"; the ad response alone decides
        // whether the countdown runs.
        mRxManager.add(Api.getOpenScreenAd(DeviceInfoUtil.getAppVersion(this), "0")
                .subscribeWith(new RxSubscriber<HomeBannerVO>(this, false) {
                    @Override
                    protected void _onNext(HomeBannerVO homeBannerVO) {
                        advVo = homeBannerVO;
                        parseAdvData(homeBannerVO);
                    }

                    @Override
                    protected void _onError(String message) {
                        doJumpBiz();
                    }
                }).getDisposable());
    }

    @Override
    @OnClick({R.id.iv_screen_main, R.id.tv_skip_open})
    public void doubleClickFilter(@NonNull View v) {
        super.doubleClickFilter(v);
    }

    @Override
    public void doClick(View v) {
        switch (v.getId()) {
            case R.id.iv_screen_main:
                // A tap before an ad arrives, or on an ad with no link type, does nothing and
                // leaves the countdown running.
                if (advVo == null || TextUtils.isEmpty(advVo.getLinkType())) {
                    return;
                }
                if (mHandler.hasMessages(WHAT_DELAY)) {
                    mHandler.removeMessages(WHAT_DELAY);
                }
                // When pageJump reports that it opened a page, routing waits for onResume;
                // otherwise it happens at once.
                if (PageJumpUtil.pageJump(this, advVo.getLinkType(), advVo.getOriginalLinkAddress(), advVo.getOriginalLinkParam(), advVo.getHurl())) {
                    shouldSkip = true;
                } else {
                    doJumpBiz();
                }
                break;
            case R.id.tv_skip_open:
                if (mHandler.hasMessages(WHAT_DELAY)) {
                    mHandler.removeMessages(WHAT_DELAY);
                }
                doJumpBiz();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (shouldSkip) {
            doJumpBiz();
        }
    }

    /**
     * The field initialiser runs at construction, so mHandler exists in every lifecycle method.
     * Trace: the first message shows "3 跳过" at once, then 2, 1 and 0 a second apart. The fifth
     * message, about four seconds in, finds -1 and calls doJumpBiz.
     */
    private LeakSafeHandler<MainActivity> mHandler = new LeakSafeHandler<MainActivity>(this) {
        @Override
        public void onMessageReceived(@NonNull MainActivity mainActivity, Message msg) {
            if (mainActivity.TIME_AD > -1) {
                mainActivity.tvSkip.setText(mainActivity.TIME_AD + " 跳过");
                mainActivity.TIME_AD--;
                sendEmptyMessageDelayed(WHAT_DELAY, TIME_DELAY);
            } else {
                mainActivity.doJumpBiz();
            }
        }
    };

    private void parseAdvData(HomeBannerVO data) {
        if (data == null) {
            doJumpBiz();
            return;
        }
        // The skip label appears only once ad data exists, and the first countdown message is sent
        // with no delay.
        tvSkip.setVisibility(View.VISIBLE);
        Glide.with(this)
                .load(data.getPhotoUrl())
                .fitCenter()
                .dontAnimate()
                .into(adIv);
        mHandler.sendEmptyMessage(WHAT_DELAY);
    }

    private void doJumpBiz() {
        String appVersion = DeviceInfoUtil.getAppVersion(this);
        // A first launch or a changed app version shows the guide once and stores the version, so
        // later launches skip it.
        if (!appVersion.equals(SharedPreferenceUtil.getAppVersion(this))) {
            SharedPreferenceUtil.saveAppVersion(this, appVersion);
            GuideActivity.start(this);
            finish();
            return;
        }
        LoginInfoVO loginInfo = Session.getLoginInfo(this);
        if (loginInfo != null) {
            String canInit = loginInfo.getCanInit();
            // Any canInit other than "1", null included, sends the user to account setup first.
            if (!"1".equals(canInit)) {
                toAccountInit();
            } else {
                toHome();
            }
        } else {
            toLogin();
        }
    }

    private void toAccountInit() {
        startActivity(new Intent(this, AccountInitActivity.class));
        finish();
    }

    private void toHome() {
        startActivity(new Intent(this, HomeActivity.class));
        finish();
    }

    private void toLogin() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Removing the pending message stops the countdown from routing after the activity is
        // gone.
        if (mHandler.hasMessages(WHAT_DELAY))
            mHandler.removeMessages(WHAT_DELAY);
        super.onDestroy();
    }

}
