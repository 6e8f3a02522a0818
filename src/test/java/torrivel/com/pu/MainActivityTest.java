/*
 * Drives the splash screen, MainActivity, under Robolectric against the server from
 * TestServer.fresh(), which each test resets first. The tests cover the ad countdown, which routes
 * to the guide on the first launch and to login on the next. They also cover a tap on the ad,
 * which opens its web page and routes only when the splash resumes, and a deep link that goes
 * straight to an activity's detail page. Main-looper time is moved by hand with tick() to step the
 * countdown. The After method clears the Session so a sign-in in one test is not seen by the next.
 */
package torrivel.com.pu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import torrivel.com.pu.data.Session;
import torrivel.com.pu.module.account.login.LoginActivity;
import torrivel.com.pu.module.activity.view.ActDetailActivity;
import torrivel.com.pu.module.guide.GuideActivity;
import torrivel.com.pu.module.webview.WebviewActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void logout() {
        shadowOf(Looper.getMainLooper()).idle(); // butterknife re-enables clicks in a posted runnable
        Session.logout(context);
    }

    /**
     * Takes the next started intent off the activity's shadow and returns its target class. The
     * shadow returns null when nothing was started, and this would then throw, so call it only
     * where a start is expected.
     */
    private static String next(android.app.Activity a) {
        return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
    }

    /**
     * Moves the main looper clock one second and runs whatever falls due, which steps the splash
     * countdown down by one.
     */
    private static void tick() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void adCountsDownThenGuideOnNewVersionThenLogin() {
        TestServer.fresh();
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView skip = splash.findViewById(R.id.tv_skip_open);
        // The countdown starts only once the ad has come back from the server, so the test polls
        // until the label first reads 3.
        assertTrue(TestServer.await(() -> "3 跳过".equals(skip.getText().toString())));
        // Each one-second tick lowers the number by one, 3 to 2 to 1 to 0, so three ticks reach "0
        // 跳过" without routing yet.
        for (String s : new String[]{"2 跳过", "1 跳过", "0 跳过"}) {
            tick();
            assertEquals(s, skip.getText().toString());
        }
        // One more second after 0 ends the countdown; on this first launch it routes to the guide
        // and finishes the splash.
        tick();
        assertEquals(GuideActivity.class.getName(), next(splash));
        assertTrue(splash.isFinishing());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.btn_enter_guide).performClick();
        assertEquals(LoginActivity.class.getName(), next(guide));
        assertTrue(guide.isFinishing());

        // A second launch in the same test has already passed the guide, so tapping skip routes
        // straight to login without waiting out the countdown.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView skip2 = again.findViewById(R.id.tv_skip_open);
        assertTrue(TestServer.await(() -> "3 跳过".equals(skip2.getText().toString())));
        skip2.performClick();
        assertEquals(LoginActivity.class.getName(), next(again));
    }

    @Test
    public void tapOnTheAdOpensItsPageThenRoutesOnReturn() {
        TestServer.fresh();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity splash = c.get();
        TextView skip = splash.findViewById(R.id.tv_skip_open);
        // Any label text means the ad has loaded; the image is only clickable to some purpose
        // after that.
        assertTrue(TestServer.await(() -> skip.getText().length() > 0));
        splash.findViewById(R.id.iv_screen_main).performClick();
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.campus.example/ad/welcome.html", web.getStringExtra("url"));
        // A full second later nothing new has been started, so leaving for the ad page holds back
        // the countdown's routing.
        tick();
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        // Pausing and resuming, as when the user comes back from the web page, is what finally
        // routes to the guide.
        c.pause().resume();
        assertEquals(GuideActivity.class.getName(), next(splash));
    }

    @Test
    public void deepLinkOpensThatActivitysDetail() {
        TestServer.fresh();
        // The detail page needs a signed-in user's token; ApiStandInTest shows an unknown token
        // gets an error instead of the detail.
        TestServer.signIn("2020001", "123456");

        // The code and desc query parameters pick the native page and its id, the same pair
        // pageJump takes for link type "0".
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("pu://app/open?code=activityDetail&desc=A1001"));
        // Checks that the manifest's intent filter sends these links to MainActivity and not to
        // some other screen.
        assertEquals(MainActivity.class.getName(), context.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        MainActivity splash = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        Intent detail = shadowOf(splash).getNextStartedActivity();
        assertEquals(ActDetailActivity.class.getName(), detail.getComponent().getClassName());

        // The intent MainActivity built is passed on unchanged, so the page loads the detail for
        // the id from the link.
        ActDetailActivity page = Robolectric.buildActivity(ActDetailActivity.class, detail).setup().get();
        TextView title = page.findViewById(R.id.tv_title_act_detail);
        assertTrue(TestServer.await(() -> "校园歌手大赛".equals(title.getText().toString())));
        assertEquals("地点：大学生活动中心", ((TextView) page.findViewById(R.id.tv_addr_act_detail)).getText().toString());
    }
}
