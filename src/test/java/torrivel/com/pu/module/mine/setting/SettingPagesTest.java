/*
 * Robolectric tests of the pages reached from settings rows: privacy switches, password change,
 * phone binding, help and feedback, and third-party account binding. page() builds the settings
 * screen, taps a row and builds whatever activity that tap started, so each test goes through the
 * real navigation. The StandInServer returned by fresh() is kept so that the SMS code it sent can
 * be read back. Checks the page makes locally are asserted at once, while answers from the server
 * are awaited through toast() or TestServer.await.
 */
package torrivel.com.pu.module.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torrivel.com.pu.TestServer.click;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import butterknife.internal.ButterKnifeClicks;
import campus.StandInServer;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import torrivel.com.pu.R;
import torrivel.com.pu.TestServer;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.module.mine.setting.view.SettingActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingPagesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestServer.fresh();
        ButterKnifeClicks.enable();
        TestServer.signIn("2020001", "123456");
        // The QQ account starts empty, which the binding page reports as QQ not installed, until a
        // test sets one.
        ShareSDK.setAccount(QQ.NAME, null, null, null, null);
    }

    @After
    public void signOut() {
        shadowOf(Looper.getMainLooper()).idle();
        Session.logout(app);
    }

    /** Opens settings, taps the row and opens the page it starts. */
    @SuppressWarnings("unchecked")
    private <T extends Activity> T page(int row) {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(row));
        Intent next = shadowOf(setting).getNextStartedActivity();
        try {
            // The target class comes from the started intent, and T is fixed by the caller's
            // assignment. A missing class becomes an AssertionError so that the test fails.
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static boolean toast(String text) {
        // Only the latest toast is compared, so the wait ends once the expected text is the most
        // recent one.
        return TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void privacySwitchesLoadAndSaveToTheServer() {
        Activity a = page(R.id.btn_privacy_setting);
        SwitchCompat group = a.findViewById(R.id.switchGroup);
        // The switches fill in from the server after the page opens, so the first check waits.
        // After that, the other switches are read directly.
        assertTrue(TestServer.await(((SwitchCompat) a.findViewById(R.id.switchJoinEvent))::isChecked));
        assertFalse(group.isChecked());
        assertFalse(((SwitchCompat) a.findViewById(R.id.switchPracticeHour)).isChecked());
        // Flipping the switch saves at once; reopening the page and seeing it checked proves the
        // server kept the value.
        group.setChecked(true);
        assertTrue(toast("保存成功"));
        Activity again = page(R.id.btn_privacy_setting);
        assertTrue(TestServer.await(((SwitchCompat) again.findViewById(R.id.switchGroup))::isChecked));
        assertTrue(((SwitchCompat) again.findViewById(R.id.switchHonesty)).isChecked());
    }

    @Test
    public void passwordChangeRefusesEmptyMismatchedAndWrongOldThenSaves() {
        Activity a = page(R.id.btn_modify_pwd_setting);
        int save = R.id.btn_save_password;
        // The local checks run in this order: old password empty, new password empty, then
        // confirmation mismatch. Each is asserted immediately because no request is made.
        click(a.findViewById(save));
        assertEquals(app.getString(R.string.please_input_old_password), ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_old_password, "123456");
        click(a.findViewById(save));
        assertEquals(app.getString(R.string.please_input_new_password), ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_new_password, "abc12345");
        type(a, R.id.et_confirm_password, "abc1234");
        click(a.findViewById(save));
        assertEquals(app.getString(R.string.password_not_same), ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_old_password, "111111");
        type(a, R.id.et_confirm_password, "abc12345");
        click(a.findViewById(save));
        // The wrong old password is refused by the server, so this answer is awaited.
        assertTrue(toast("原密码错误"));
        type(a, R.id.et_old_password, "123456");
        click(a.findViewById(save));
        assertTrue(toast("修改成功"));
        assertTrue(a.isFinishing());
        // Signing in with the new password and getting uid 1001 back shows that the server stored
        // the change.
        assertEquals(1001, TestServer.signIn("2020001", "abc12345").getUid());
    }

    @Test
    public void bindPhoneRefusesEmptyFieldsAndWrongCodeThenBindsTheNumber() {
        Activity a = page(R.id.bind_phone_setting);
        int save = R.id.btn_save_bind;
        click(a.findViewById(save));
        assertEquals(app.getString(R.string.please_input_password_bind), ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_password_bind, "123456");
        type(a, R.id.et_phone_bind, "1390000");
        // The code button first checks the number's format; the seven-digit "1390000" is refused
        // before any code is sent.
        click(a.findViewById(R.id.btn_code_bind));
        assertEquals(app.getString(R.string.please_input_right_format_mobile), ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_phone_bind, "13900000009");
        click(a.findViewById(save));
        assertEquals(app.getString(R.string.please_input_code_mine), ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.btn_code_bind));
        assertTrue(toast("验证码已发送"));
        String code = server.sentCode("13900000009");
        // The wrong code is chosen to differ from the real one: 000001 if the server sent 000000,
        // otherwise 000000.
        type(a, R.id.et_code_bind, code.equals("000000") ? "000001" : "000000");
        click(a.findViewById(save));
        assertTrue(toast("验证码错误"));
        type(a, R.id.et_code_bind, code);
        click(a.findViewById(save));
        assertTrue(toast("绑定成功"));
        // A successful binding sets RESULT_OK and writes the new number into the stored session.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("13900000009", Session.getLoginInfo(app).mobile);
    }

    @Test
    public void helpListsCommonProblemsAndFeedbackRefusesAnEmptyDescription() {
        Activity a = page(R.id.help_setting);
        LinearLayout problems = a.findViewById(R.id.layout_problems_help);
        // The page shows two problems from the server. Each answer stays hidden until its row is
        // tapped.
        assertTrue(TestServer.await(() -> problems.getChildCount() == 2));
        TextView answer = problems.getChildAt(0).findViewById(R.id.tv_answer_problem);
        assertFalse(answer.isShown());
        problems.getChildAt(0).performClick();
        assertTrue(answer.isShown());
        click(a.findViewById(R.id.btn_submit_feedback));
        assertEquals(app.getString(R.string.please_input_problem), ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_description_feedback, "活动签到二维码扫不出来");
        click(a.findViewById(R.id.btn_submit_feedback));
        assertTrue(toast("提交成功"));
        // After a successful submission, the description field is emptied.
        assertEquals("", ((EditText) a.findViewById(R.id.et_description_feedback)).getText().toString());
    }

    @Test
    public void thirdPartBindingShowsStateUnbindsWechatAndBindsQQThroughSignIn() {
        Activity a = page(R.id.btn_thirdpart_login);
        TextView wechat = a.findViewById(R.id.tv_wechat_bind);
        TextView qq = a.findViewById(R.id.tv_qq_bind);
        // The server reports WeChat bound and QQ unbound at first; tapping a bound row unbinds it.
        assertTrue(TestServer.await(() -> "已绑定".equals(wechat.getText().toString())));
        assertEquals("未绑定", qq.getText().toString());
        click(a.findViewById(R.id.layout_wechat_bind));
        assertTrue(TestServer.await(() -> "未绑定".equals(wechat.getText().toString())));
        click(a.findViewById(R.id.layout_qq_bind));
        assertEquals("请先安装QQ", ShadowToast.getTextOfLatestToast());
        // Once ShareSDK holds a QQ account, tapping QQ signs in through it and binds it on the
        // server.
        ShareSDK.setAccount(QQ.NAME, "qq-open-1001", "zhangsan", "", "m");
        click(a.findViewById(R.id.layout_qq_bind));
        assertTrue(TestServer.await(() -> "已绑定".equals(qq.getText().toString())));
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
    }
}
