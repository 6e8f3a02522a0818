/*
 * Exercises the login screen against the server, clicking through TestServer.click. The tests
 * cover student-id and phone sign-in routed by canInit, refilling saved credentials on the next
 * open, and reporting the JPush registration id to the server. They also cover input checks and
 * server messages, view visibility when the mode changes, and QQ and WeChat sign-in driven by
 * accounts set with ShareSDK.setAccount. setUp resets the server, calls DeviceKeyStore.install()
 * and clears both third-party accounts; signOut clears the session after each test.
 */
package torrivel.com.pu.module.account.login;

import static torrivel.com.pu.TestServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;


import org.junit.After;
import org.junit.Before;
import butterknife.internal.ButterKnifeClicks;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import campus.StandInServer;
import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import torrivel.com.pu.R;
import torrivel.com.pu.DeviceKeyStore;
import torrivel.com.pu.TestServer;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.module.account.accountinit.AccountInitActivity;
import torrivel.com.pu.module.home.view.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestServer.fresh();
        ButterKnifeClicks.enable();
        DeviceKeyStore.install();
        // With the account cleared, a provider behaves as absent; the third-party test sees the QQ
        // toast until it sets an account.
        ShareSDK.setAccount(Wechat.NAME, null, null, null, null);
        ShareSDK.setAccount(QQ.NAME, null, null, null, null);
    }

    @After
    public void signOut() {
        Session.logout(app);
    }

    private static LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * The login answer is asynchronous, so this waits until the screen finishes before reading
     * which activity it started.
     */
    private static String nextScreen(LoginActivity a) {
        assertTrue(TestServer.await(a::isFinishing));
        Intent next = shadowOf(a).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void studentIdAndPhoneLoginRouteByCanInitRefillAndReportThePushId() {
        // JPush is allowed and started before the screen opens, so there is a registration id for
        // the login to report.
        JCollectionAuth.setAuth(app, true);
        JPushInterface.init(app);
        LoginActivity a = open();
        a.mStudentIdEt.setText("2020002");
        a.mPasswordEt.setText("654321");
        click(a.mloginBtn);
        assertEquals(AccountInitActivity.class.getName(), nextScreen(a));
        // The password is not stored as a plain preference value, yet the next screen refills it
        // at once, so it is kept some other way.
        assertFalse(app.getSharedPreferences("pu_prefs", 0).getAll().containsValue("654321"));
        String rid = JPushInterface.getRegistrationID(app);
        // The report is also asynchronous; server.registId(1002) must come to equal the id JPush
        // gives locally.
        assertTrue(TestServer.await(() -> rid.equals(server.registId(1002))));

        // A fresh screen refills student id, password and school from the last student-id login.
        LoginActivity b = open();
        assertEquals("2020002", b.mStudentIdEt.getText().toString());
        assertEquals("654321", b.mPasswordEt.getText().toString());
        assertEquals("样例学院", b.mSchoolTv.getText().toString());
        // In phone mode this account has finished setup and goes straight to HomeActivity.
        b.mLoginModeChangeCb.setChecked(true);
        b.mPhoneEt.setText("13800000001");
        b.mPasswordEt.setText("123456");
        click(b.mloginBtn);
        assertEquals(HomeActivity.class.getName(), nextScreen(b));
        assertFalse(app.getSharedPreferences("pu_prefs", 0).getAll().containsValue("123456"));

        LoginActivity c = open();
        // Phone mode refills its own fields from the last phone login, separately from the
        // student-id ones.
        c.mLoginModeChangeCb.setChecked(true);
        assertEquals("13800000001", c.mPhoneEt.getText().toString());
        assertEquals("123456", c.mPasswordEt.getText().toString());
    }

    @Test
    public void emptyFieldWrongPasswordMalformedPhoneAndForgotPasswordShowTheirMessages() {
        LoginActivity a = open();
        // Empty fields are rejected on the spot, with no request, so the toast can be checked
        // without waiting.
        click(a.mloginBtn);
        assertEquals(app.getString(R.string.please_input_student_id), ShadowToast.getTextOfLatestToast());
        a.mStudentIdEt.setText("2020001");
        a.mPasswordEt.setText("000000");
        click(a.mloginBtn);
        // The server's message for a wrong password comes back asynchronously and is shown
        // unchanged as a toast.
        assertTrue(TestServer.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast())));
        a.mLoginModeChangeCb.setChecked(true);
        // A seven-digit phone number fails the local format check, again with no request.
        a.mPhoneEt.setText("1380000");
        a.mPasswordEt.setText("123456");
        click(a.mloginBtn);
        assertEquals(app.getString(R.string.please_input_right_format_mobile), ShadowToast.getTextOfLatestToast());
        click(a.llForgetPassword);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("修改密码"));
    }

    @Test
    public void modeSwitchBackRestoresTheStudentIdClearIconAndLine() {
        LoginActivity a = open();
        // Phone mode hides ivEmpty2 and shows the phone field; switching back must bring back the
        // student-id field, ivEmpty2 and vView4 and keep ivEmpty1 hidden.
        a.mLoginModeChangeCb.setChecked(true);
        assertEquals(View.GONE, a.ivEmpty2.getVisibility());
        assertEquals(View.VISIBLE, a.mPhoneEt.getVisibility());
        a.mLoginModeChangeCb.setChecked(false);
        assertEquals(View.VISIBLE, a.ivEmpty2.getVisibility());
        assertEquals(View.VISIBLE, a.vView4.getVisibility());
        assertEquals(View.VISIBLE, a.mStudentIdEt.getVisibility());
        assertEquals(View.GONE, a.ivEmpty1.getVisibility());
    }

    @Test
    public void thirdPartySignInUsesTheConfiguredAccount() {
        LoginActivity a = open();
        click(a.mQQLoginBtn);
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        // A WeChat account that the server already knows routes to HomeActivity, while the new QQ
        // account below routes to AccountInitActivity.
        ShareSDK.setAccount(Wechat.NAME, "wx-union-1001", "zhangsan", "https://img.campus.example/u.png", "m");
        click(a.mWechatLoginBtn);
        assertEquals(HomeActivity.class.getName(), nextScreen(a));

        LoginActivity b = open();
        ShareSDK.setAccount(QQ.NAME, "qq-open-9", "newbie", "https://img.campus.example/n.png", "f");
        click(b.mQQLoginBtn);
        assertEquals(AccountInitActivity.class.getName(), nextScreen(b));
    }
}
