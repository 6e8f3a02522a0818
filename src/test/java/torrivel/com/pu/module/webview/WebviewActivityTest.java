/*
 * Tests WebviewActivity through Robolectric's ShadowWebView: the url and title extras set the
 * loaded page and the header, back presses walk the web history before finishing, key events are
 * left to the page, and a page's file input receives the Uri picked in a chooser in both the
 * onShowFileChooser form and the older openFileChooser form. Each test builds its own activity
 * from an Intent; only the second grants camera and storage permissions before the chooser is
 * opened.
 */
package torrivel.com.pu.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import torrivel.com.pu.R;

@RunWith(RobolectricTestRunner.class)
public class WebviewActivityTest {
    private static final String PRIVACY = "https://h5.campus.example/gt/privacy.html";

    @Test
    public void loadsTheUrlWithItsTitleAndGoesBackThroughHistory() {
        // Only this test passes a title; the others give just the url.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class)
                .putExtra("url", PRIVACY).putExtra("title", "隐私政策");
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        assertEquals("隐私政策", ((TextView) page.findViewById(R.id.tv_title_header)).getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.btn_close_header).getVisibility());
        assertEquals(PRIVACY, page.mWebView.getUrl());

        // The X5 view runs on the system WebView here; the shadow records the pages a browser would visit.
        ShadowWebView browser = shadowOf((WebView) page.mWebView.getView());
        // History becomes [privacy, terms]: the first back press returns to the privacy page and
        // keeps the activity open, while the second has no earlier page and finishes it.
        browser.pushEntryToHistory(PRIVACY);
        browser.pushEntryToHistory("https://h5.campus.example/gt/terms.html");
        page.onBackPressed();
        assertEquals(PRIVACY, page.mWebView.getUrl());
        assertFalse(page.isFinishing());
        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void fileInputHandsThePickedFileToThePage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class).putExtra("url", PRIVACY);
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        WebView browser = (WebView) page.mWebView.getView();
        AtomicReference<Uri[]> picked = new AtomicReference<>();
        // Calls the chrome client the activity set, as a page would, asking for one image with
        // capture off; picked::set receives the resulting array.
        shadowOf(browser).getWebChromeClient().onShowFileChooser(browser, picked::set, new WebChromeClient.FileChooserParams() {
            public int getMode() { return MODE_OPEN; }
            public String[] getAcceptTypes() { return new String[]{"image/*"}; }
            public boolean isCaptureEnabled() { return false; }
            public CharSequence getTitle() { return null; }
            public String getFilenameHint() { return null; }
            public Intent createIntent() { return null; }
        });
        // Runs the tasks queued on the main looper, so a chooser the activity starts from one of
        // them is recorded before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri file = Uri.parse("content://media/external/images/media/7");
        // Delivers RESULT_OK with the picked Uri as data to the activity, which must pass it on as
        // the first entry of the callback's array.
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        assertEquals(file, picked.get()[0]);
    }

    @Test
    public void keysTypedOnAVisitedPageStayThereAndAnOlderFileInputGetsThePickedFile() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebviewActivity.class).putExtra("url", PRIVACY);
        WebviewActivity page = Robolectric.buildActivity(WebviewActivity.class, intent).setup().get();
        WebView browser = (WebView) page.mWebView.getView();
        shadowOf(browser).pushEntryToHistory(PRIVACY);
        shadowOf(browser).pushEntryToHistory("https://h5.campus.example/gt/terms.html");
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            // Neither the down nor the up event of key A is taken by the client, and goBack is
            // never called, so typing on a page with history does not navigate back.
            assertFalse(shadowOf(browser).getWebViewClient().shouldOverrideKeyEvent(browser, new KeyEvent(action, KeyEvent.KEYCODE_A)));
        }
        assertEquals(0, shadowOf(browser).getGoBackInvocations());

        AtomicReference<Uri> picked = new AtomicReference<>();
        page.mWebView.getWebChromeClient().openFileChooser(picked::set, "image/*", "");
        Intent chooser = shadowOf(page).getNextStartedActivity();
        Uri file = Uri.parse("content://media/external/images/media/7");
        shadowOf(page).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(file));
        // The older callback gets a single Uri instead of an array.
        assertEquals(file, picked.get());
    }
}
