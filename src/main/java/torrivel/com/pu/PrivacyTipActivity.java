/*
 * First-launch privacy prompt that gates the app: a stored consent value forwards straight to
 * MainActivity, and otherwise the policy text is shown with reject and agree buttons. Agreeing
 * stores the app version under REMEBER_PRIVACY_INFO, records consent with the third-party SDKs,
 * initialises them and moves on to MainActivity. Rejecting exits without storing anything, so the
 * prompt returns on the next launch.
 */
package torrivel.com.pu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocationClient;
import com.mob.MobSDK;
import com.tencent.smtt.sdk.QbSdk;

import torrivel.com.pu.common.utils.DeviceInfoUtil;
import torrivel.com.pu.common.utils.GDLocationUtil;
import torrivel.com.pu.common.utils.SharedPreferenceUtil;
import torrivel.com.pu.common.utils.StringSpanUtils;
import torrivel.com.pu.module.webview.WebviewActivity;

public class PrivacyTipActivity extends AppCompatActivity {

    private TextView logoutTv;
    private TextView contentTv;
    private TextView agreeTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key reads as "", which counts as not yet agreed.
        String rememberInfo = SharedPreferenceUtil.getString(this, Constants.REMEBER_PRIVACY_INFO, "");
        if(!TextUtils.isEmpty(rememberInfo)) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            setContentView(R.layout.activity_privacy_tip);
            initView();
        }
    }

    /**
     * Runs only when no consent is stored, and after setContentView, so the findViewById lookups
     * find the prompt's views.
     */
    public void initView() {
        logoutTv = (TextView) findViewById(R.id.logoutTv);
        agreeTv = (TextView) findViewById(R.id.agreeTv);
        contentTv = (TextView) findViewById(R.id.contentTv);
        logoutTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppManager.getAppManager().AppExit();
            }
        });
        agreeTv.setOnClickListener(v -> {
            SharedPreferenceUtil.putString(this, Constants.REMEBER_PRIVACY_INFO, DeviceInfoUtil.getAppVersion(this));
            // 设置隐私政策已展示且用户已同意
            AMapLocationClient.updatePrivacyShow(this, true, true);
            // The consent calls come before the init calls below, so each SDK already holds the
            // grant when it starts.
            AMapLocationClient.updatePrivacyAgree(this, true);
            MobSDK.submitPolicyGrantResult(true);
            // JCollectionAuth grants JPush data collection before JPushInterface.init runs on the
            // next line.
            JCollectionAuth.setAuth(this, true);
            JPushInterface.init(this);
            MobSDK.init(this);
            GDLocationUtil.init(this);

            // Both callbacks are empty, and the handler starts MainActivity without waiting for
            // either of them.
            QbSdk.initX5Environment(this, new QbSdk.PreInitCallback() {
                @Override
                public void onCoreInitFinished() {
                }

                //x5内核初始化完成的回调
                @Override
                public void onViewInitFinished(boolean b) {
                }
            });
            // As on the remembered path in onCreate, this activity is finished, so back from the
            // app does not bring the prompt again.
            startActivity(new Intent(this, MainActivity.class));
            finish();
        });
        StringSpanUtils stringSpanUtils = new StringSpanUtils();
        // The pieces are appended in display order; the colour and click span are set right after
        // the policy title is appended.
        stringSpanUtils.append("如你不同意授权，可能影响App部分应用和功能的正常使用。在你同意授权权限后，你也可以在手机系统中关闭授权。\n")
                .append("同时，我们积极保护用户的个人信息与隐私，因为涉及你的个人信息，我们需要向你说明如下：\n")
                .append("为向你提供基本服务，我们会在遵循法律法规的前提下，坚持正当、合法必要的原则收集和使用你的个人信息；\n")
                .append("在收集或使用个人信息前，我们会征求你的授权同意，同时你有权拒绝或取消授权；\n")
                .append("未经你的授权同意，我们不会将你的信息共享给第三方或用于其他用途；\n")
                .append("你可以查询、设置、更正你的个人信息，我们同时提供账户注销的渠道。\n")
                .append("当您有其它投诉、建议、未成年个人信息相关问题时，请通过示例大学官网与我们联系，你也可以将你的问题发送至我们的QQ邮箱:feedback@campus.example。\n")
                .append("为了更好地保护你的权益，请你务必审慎阅读、充分理解")
                .append("《示例大学隐私政策》")
                .setForegroundColor(ContextCompat.getColor(this, R.color.blue_highlight))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        // Draws the link in the highlight colour and drops the underline that
                        // ClickableSpan draws by default.
                        ds.setColor(ContextCompat.getColor(PrivacyTipActivity.this, R.color.blue_highlight));
                        ds.setUnderlineText(false);      //不显示文字下划线
                        ds.clearShadowLayer();      //清除文字阴影
                    }

                    @Override
                    public void onClick(@NonNull View view) {
                        // Opens the policy page in the in-app web view, titled with the privacy
                        // string resource.
                        WebviewActivity.start(PrivacyTipActivity.this, "https://h5.campus.example/gt/privacy.html", getString(R.string.privacy));
                    }
                })
                .append("了解详细信息。如你同意，请点击“同意”，开始接受我们的服务。");
        contentTv.setText(stringSpanUtils.create());
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
