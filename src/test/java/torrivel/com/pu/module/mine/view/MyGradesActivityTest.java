/*
 * Drives the grades screen end to end under Robolectric against TestServer. Each test signs in a
 * student, opens the screen through PageJumpUtil's "myGrades" route, and checks the credit totals,
 * class ranking, chart legend and the empty state. The first test then follows the notice, detail,
 * setting and export buttons in turn, building each screen from the intent the grades screen
 * recorded; each intent is taken with getNextStartedActivity before the next click. Because the
 * setting step turns off the school ranking and saves it before export, the exported card must
 * lack "school:".
 */
package torrivel.com.pu.module.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torrivel.com.pu.TestServer.click;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import android.widget.TextView;

import java.net.URL;

import butterknife.internal.ButterKnifeClicks;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import torrivel.com.pu.R;
import torrivel.com.pu.TestServer;
import torrivel.com.pu.common.utils.PageJumpUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.module.webview.PDFDatabaseActivity;

@RunWith(RobolectricTestRunner.class)
public class MyGradesActivityTest {
    /**
     * Used only to clear the session after each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // A fresh server per test keeps saved state, such as the grades setting changed below,
        // from carrying into the next test.
        TestServer.fresh();
        ButterKnifeClicks.enable();
    }

    @After
    public void signOut() {
        // Runs the tasks still queued on the main thread before the session is cleared, so they
        // finish while the user is still signed in.
        shadowOf(Looper.getMainLooper()).idle();
        Session.logout(app);
    }

    private MyGradesActivity open() {
        // PageJumpUtil needs an activity to start from; a bare Activity is enough, and the intent
        // it records becomes the grades screen's intent.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(PageJumpUtil.pageJump(from, "0", "myGrades", "", ""));
        Intent next = shadowOf(from).getNextStartedActivity();
        MyGradesActivity a = Robolectric.buildActivity(MyGradesActivity.class, next).setup().get();
        // The totals arrive from the server asynchronously, so the test waits for txtAllSecond to
        // be filled before reading any view.
        assertTrue(TestServer.await(() -> a.txtAllSecond.getText().length() > 0));
        return a;
    }

    @Test
    public void reportCardShowsTotalsChartRankingsAndOpensItsNotice() throws Exception {
        TestServer.signIn("2020001", "123456");
        MyGradesActivity a = open();
        assertEquals("姓名：张三", a.name_txt.getText().toString());
        assertEquals("8", a.txtAllGrades.getText().toString());
        assertEquals("6.5", a.txtAllSecond.getText().toString());
        assertEquals("班级排名：3/42", a.classTxt.getText().toString());
        assertEquals(View.VISIBLE, a.dataLayout.getVisibility());
        assertEquals(View.GONE, a.empLayout.getVisibility());
        assertEquals(3, a.markLayout.getChildCount());
        // The first legend row shows 4 of the 8 total credits, so its share is 4 / 8 = 50%.
        assertEquals("● 文体活动 4分 (50%)", ((TextView) a.markLayout.getChildAt(0)).getText().toString());

        click(a.findViewById(R.id.notice_btn));
        Intent notice = shadowOf(a).getNextStartedActivity();
        MyGradesNoticeActivity n = Robolectric.buildActivity(MyGradesNoticeActivity.class, notice).setup().get();
        // The notice text is loaded after the screen opens, so it is awaited rather than read at
        // once.
        assertTrue(TestServer.await(() -> n.txtGradesNotice.getText().toString().startsWith("成绩单按学年统计")));

        click(a.findViewById(R.id.check_detail));
        Activity detail = Robolectric.buildActivity(MyGradesDetailActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        LinearLayout rows = detail.findViewById(R.id.layout_list_grades_detail);
        // The detail rows are added once the server replies; this student has four entries.
        assertTrue(TestServer.await(() -> rows.getChildCount() == 4));
        assertEquals("校园歌手大赛  +2分", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title_problem)).getText().toString());

        click(a.findViewById(R.id.setting_btn));
        Activity setting = Robolectric.buildActivity(MyGradesSettingActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        SwitchCompat school = setting.findViewById(R.id.switch_school_grades);
        // The switch starts checked from the saved setting; unchecking it and saving makes the
        // setting screen finish.
        assertTrue(TestServer.await(school::isChecked));
        school.setChecked(false);
        click(setting.findViewById(R.id.btn_save_grades_setting));
        assertTrue(TestServer.await(setting::isFinishing));

        click(a.findViewById(R.id.export_btn));
        // The PDF screen is started only after an asynchronous step, so the test polls for it with
        // peek before taking the intent.
        assertTrue(TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null));
        Intent pdf = shadowOf(a).getNextStartedActivity();
        assertEquals(PDFDatabaseActivity.class.getName(), pdf.getComponent().getClassName());
        // ISO-8859-1 maps every byte to one character, so the PDF's raw bytes can be searched for
        // plain ASCII text without a decoding error.
        String card = new String(new URL(pdf.getStringExtra("fileUrl")).openStream().readAllBytes(), "ISO-8859-1");
        assertTrue(card.contains("Total credits: 8 class: 3/42") && !card.contains("school:"));
    }

    @Test
    public void noCreditsShowTheEmptyStateInsteadOfTheChart() {
        // This second account has no credits at all.
        TestServer.signIn("2020002", "654321");
        MyGradesActivity a = open();
        assertEquals("0", a.txtAllGrades.getText().toString());
        assertEquals(View.VISIBLE, a.empLayout.getVisibility());
        assertEquals(View.GONE, a.dataLayout.getVisibility());
        assertEquals(0, a.markLayout.getChildCount());
    }
}
