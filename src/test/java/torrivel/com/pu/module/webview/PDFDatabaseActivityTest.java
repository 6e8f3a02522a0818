/*
 * Checks the PDF screen reached through PageJumpUtil: a file on the test server is downloaded into
 * the app cache under its own name and a pager is shown, while a missing file gives an error toast
 * and leaves no file behind. open makes the jump from a plain activity, then builds
 * PDFDatabaseActivity from the Intent that jump started.
 */
package torrivel.com.pu.module.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import campus.StandInServer;
import torrivel.com.pu.R;
import torrivel.com.pu.TestServer;
import torrivel.com.pu.common.utils.PageJumpUtil;
import torrivel.com.pu.pdf.adapter.PDFPagerAdapter;

@RunWith(RobolectricTestRunner.class)
public class PDFDatabaseActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private PDFDatabaseActivity open(String url) {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // pageJump must report true, and the Intent it starts is taken from Robolectric's record,
        // so the screen gets exactly the extras the app passes.
        assertTrue(PageJumpUtil.pageJump(from, "0", "pdf", url, ""));
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(PDFDatabaseActivity.class, next).setup().get();
    }

    @Test
    public void downloadsThePdfIntoTheCacheAndHandsItToThePager() throws Exception {
        StandInServer server = TestServer.fresh();
        PDFDatabaseActivity a = open(server.baseUrl() + "files/guide.pdf");
        RelativeLayout container = a.findViewById(R.id.rl_tbsView);
        // The test waits until rl_tbsView holds exactly one child view before it looks at the
        // downloaded file.
        assertTrue(TestServer.await(() -> container.getChildCount() == 1));
        ViewPager pager = a.findViewById(R.id.pdfViewPager);
        byte[] pdf = Files.readAllBytes(new File(app.getCacheDir(), "guide.pdf").toPath());
        // ISO-8859-1 turns each byte into one char, so the binary file can be matched as text: it
        // must start with the PDF header, end with the trailer and declare two pages.
        String text = new String(pdf, "ISO-8859-1");
        assertTrue(text.startsWith("%PDF-1.4") && text.endsWith("%%EOF\n") && text.contains("/Count 2"));
        // Robolectric cannot run PdfRenderer (pdfium), so the pages themselves are not drawn here.
        assertTrue(pager.getAdapter() instanceof PDFPagerAdapter);
    }

    @Test
    public void aMissingFileTellsOfTheErrorAndLeavesNothingInTheCache() {
        StandInServer server = TestServer.fresh();
        open(server.baseUrl() + "files/none.pdf");
        assertTrue(TestServer.await(() -> "下载错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(new File(app.getCacheDir(), "none.pdf").exists());
    }
}
