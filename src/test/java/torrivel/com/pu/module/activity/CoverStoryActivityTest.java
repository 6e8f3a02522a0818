/*
 * Tests of the cover story screen, which shows two SDK WebViews, one per tab, each loading a page
 * whose URL ends with the signed-in token. The first test opens the screen through PageJumpUtil
 * with the "coverStory" key and switches tabs, checking which view is visible and what it loaded.
 * It then picks the past-stories entry in the bottom sheet, which starts WebviewActivity with URL
 * and title extras, and closes with the header back button. The second test checks that letter
 * keys are left to the page and that the cover tab returns to the cover's first URL.
 */
package torrivel.com.pu.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torrivel.com.pu.TestServer.click;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebViewClient;

import com.tencent.smtt.sdk.WebView;

import butterknife.internal.ButterKnifeClicks;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import torrivel.com.pu.R;
import torrivel.com.pu.TestServer;
import torrivel.com.pu.common.utils.PageJumpUtil;
import torrivel.com.pu.module.activity.view.CoverStoryActivity;
import torrivel.com.pu.module.webview.WebviewActivity;

@RunWith(RobolectricTestRunner.class)
public class CoverStoryActivityTest {
    private String token;

    @Before
    public void setUp() {
        TestServer.fresh();
        ButterKnifeClicks.enable();
        // The token that sign-in returns is kept so the expected URLs can be built from it.
        token = TestServer.signIn("2020001", "123456").getToken();
    }

    @Test
    public void coverStoryOpensItsTwoWebTabsAndPastStoriesThenCloses() {
        // A bare Activity serves only as a host to record the intent PageJumpUtil starts; the
        // call's true result is asserted as well.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(PageJumpUtil.pageJump(host, "0", "coverStory", "", ""));
        Intent open = shadowOf(host).getNextStartedActivity();
        CoverStoryActivity a = Robolectric.buildActivity(CoverStoryActivity.class, open).setup().get();
        WebView cover = a.findViewById(R.id.webView_simple);
        WebView rank = a.findViewById(R.id.webView_simple_second);
        assertEquals("https://h5.school.example/cover/#/cover?token=" + token, cover.getUrl());

        // The second view's URL is checked only after its tab has been tapped.
        click(a.findViewById(R.id.ll_secondTab));
        assertEquals("https://h5.school.example/cover/#/rank?token=" + token, rank.getUrl());
        assertEquals(View.VISIBLE, rank.getVisibility());
        assertEquals(View.GONE, cover.getVisibility());
        click(a.findViewById(R.id.ll_firstTab));
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(View.GONE, rank.getVisibility());

        click(a.findViewById(R.id.ll_more));
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Tapping tv_check both dismisses the sheet and starts WebviewActivity.
        click(sheet.findViewById(R.id.tv_check));
        assertFalse(sheet.isShowing());
        Intent past = shadowOf(a).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), past.getComponent().getClassName());
        assertEquals("https://h5.school.example/cover/#/past?token=" + token, past.getStringExtra("url"));
        assertEquals("往期人物", past.getStringExtra("title"));

        click(a.findViewById(R.id.btn_back_header));
        assertTrue(a.isFinishing());
    }

    @Test
    public void typingStaysOnTheStoryAndTheCoverTabReturnsToTheCover() {
        // Built with no extras. The cover URL read before any navigation is the home that the
        // cover tab must return to.
        CoverStoryActivity a = Robolectric.buildActivity(CoverStoryActivity.class).setup().get();
        WebView cover = a.findViewById(R.id.webView_simple);
        String home = cover.getUrl();
        // getView gives the platform WebView behind the SDK view; its shadow holds the client and
        // the history pushed below.
        android.webkit.WebView page = (android.webkit.WebView) cover.getView();
        WebViewClient client = shadowOf(page).getWebViewClient();
        shadowOf(page).pushEntryToHistory(home);
        shadowOf(page).pushEntryToHistory(home + "&story=7"); // a link on the cover
        // Both the down and the up event of a letter key return false, leaving the key to the
        // page, and the URL stays on the story link.
        assertFalse(client.shouldOverrideKeyEvent(page, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        assertFalse(client.shouldOverrideKeyEvent(page, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_A)));
        assertEquals(home + "&story=7", cover.getUrl());
        click(a.findViewById(R.id.ll_firstTab));
        // The cover tab brings the view back to its first URL even though the history holds a
        // later entry.
        assertEquals(home, cover.getUrl());
    }
}
