/*
 * Checks the privacy prompt that comes before the splash. Agreeing starts MainActivity and is
 * stored, so a later launch finishes during setup and forwards with no tap. The policy link inside
 * the text opens WebviewActivity with url and title extras, and declining kills the process.
 */
package torrivel.com.pu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowProcess;

import torrivel.com.pu.module.webview.WebviewActivity;

@RunWith(RobolectricTestRunner.class)
public class PrivacyTipActivityTest {

    private static PrivacyTipActivity launch() {
        return Robolectric.buildActivity(PrivacyTipActivity.class).setup().get();
    }

    @Test
    public void agreeGoesToSplashAndIsRememberedFromTheNextLaunchOn() {
        TestServer.fresh();
        PrivacyTipActivity tip = launch();
        tip.findViewById(R.id.agreeTv).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(tip).getNextStartedActivity().getComponent().getClassName());
        assertTrue(tip.isFinishing());

        // A second launch in the same test already sees the stored agreement, so it is finishing
        // and has started MainActivity right after setup.
        PrivacyTipActivity next = launch();
        assertTrue(next.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void policyLinkOpensTheWebPageAndDeclineExits() {
        PrivacyTipActivity tip = launch();
        TextView content = tip.findViewById(R.id.contentTv);
        Spanned text = (Spanned) content.getText();
        // The first ClickableSpan in the content text is the policy link; calling its onClick with
        // the TextView does what a tap on that span would.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(content);
        Intent web = shadowOf(tip).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.campus.example/gt/privacy.html", web.getStringExtra("url"));
        assertEquals("隐私政策", web.getStringExtra("title"));

        // Robolectric's ShadowProcess records a kill of the app's own pid instead of ending the
        // test JVM, so the decline can be checked here.
        tip.findViewById(R.id.logoutTv).performClick();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
