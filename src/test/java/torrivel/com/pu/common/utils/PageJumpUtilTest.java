/*
 * Tests PageJumpUtil against a bare Activity whose started intents are read back one at a time.
 * pageJump chooses by link type: "1" opens WebviewActivity with the url extra, and "0" opens the
 * native page named by the code with the id as an extra. It returns false for an empty url, an
 * unknown page name or all-null arguments. doJumpBiz sends the first call to the guide and later
 * calls to login without a session; with a session it routes by canInit.
 */
package torrivel.com.pu.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import torrivel.com.pu.data.Session;
import torrivel.com.pu.module.account.accountinit.AccountInitActivity;
import torrivel.com.pu.module.account.login.LoginActivity;
import torrivel.com.pu.module.account.login.LoginInfoVO;
import torrivel.com.pu.module.activity.view.ActDetailActivity;
import torrivel.com.pu.module.guide.GuideActivity;
import torrivel.com.pu.module.home.view.HomeActivity;
import torrivel.com.pu.module.webview.WebviewActivity;

@RunWith(RobolectricTestRunner.class)
public class PageJumpUtilTest {
    /**
     * JUnit builds a new test instance per method, so each test gets its own activity with no
     * started intents left over.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns null once every started intent has been taken, which the failure checks rely on.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void linkTypeOneOpensTheWebPageAndZeroTheNamedNativePage() {
        assertTrue(PageJumpUtil.pageJump(activity, "1", "", "", "https://h5.campus.example/a.html"));
        Intent web = next();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.campus.example/a.html", web.getStringExtra("url"));

        assertTrue(PageJumpUtil.pageJump(activity, "0", "activityDetail", "A1002", ""));
        Intent detail = next();
        assertEquals(ActDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("A1002", detail.getStringExtra("actId"));

        // The false cases start nothing; after all three, no further intent is queued.
        assertFalse(PageJumpUtil.pageJump(activity, "1", "", "", ""));
        assertFalse(PageJumpUtil.pageJump(activity, "0", "noSuchPage", "1", ""));
        assertFalse(PageJumpUtil.pageJump(activity, null, null, null, null));
        assertEquals(null, next());
    }

    @Test
    public void doJumpBizShowsTheGuideOncePerVersionThenRoutesBySession() {
        // The first call shows the guide; the second in the same run goes on to login, as no
        // session exists yet.
        PageJumpUtil.doJumpBiz(activity);
        assertEquals(GuideActivity.class.getName(), next().getComponent().getClassName());
        PageJumpUtil.doJumpBiz(activity);
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());

        // With a session, canInit "0" routes to AccountInitActivity. The test then changes canInit
        // to "1" on the same object without calling setLoginInfo again and gets HomeActivity, so
        // routing reads that object.
        LoginInfoVO user = new LoginInfoVO();
        user.uid = 9;
        user.canInit = "0";
        Session.setLoginInfo(context, user);
        PageJumpUtil.doJumpBiz(activity);
        assertEquals(AccountInitActivity.class.getName(), next().getComponent().getClassName());
        user.canInit = "1";
        PageJumpUtil.doJumpBiz(activity);
        assertEquals(HomeActivity.class.getName(), next().getComponent().getClassName());
        Session.logout(context);
    }
}
