/*
 * Exercises the scanner screen by rendering text to a QR bitmap and passing it to
 * zxingview.decodeQRCode as one camera frame, then follows what the screen does: start another
 * screen, show a toast, or stay open. A DES-encrypted personal code opens that person's profile,
 * or, once an activity is picked from the header list, signs the person in or out.
 * "activitySignInOutQrCode:" codes sign the user in and then out; the upload code attaches a file
 * only when the scanner was started for an activity; links open the web view; other text shows as
 * a toast. Later tests check the pause after each result, during which the same code is not read
 * again, and which codes leave the scanner open.
 */
package torrivel.com.pu.module.qrcode;

import static torrivel.com.pu.TestServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.Arrays;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.ButterKnifeClicks;
import torrivel.com.pu.R;
import torrivel.com.pu.TestServer;
import torrivel.com.pu.common.utils.DesUtil;
import torrivel.com.pu.common.utils.QRcodeUtils;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.module.activity.view.ActivityCodeResultAct;
import torrivel.com.pu.module.activity.view.UploadCompleteActivity;
import torrivel.com.pu.module.mine.view.MyQrCodeActivity;
import torrivel.com.pu.module.mine.view.OtherPersonCenterActivity;
import torrivel.com.pu.module.webview.WebviewActivity;

@RunWith(RobolectricTestRunner.class)
public class QRCodeScanActivityTest {
    /**
     * The upload code; it attaches a file only when the scanner was started with an activity
     * through start().
     */
    private static final String UPLOAD = "pugt://attachment.upload/7C9E6679-7425-40DE-944B-E07FC1F90AE7";

    @Before
    public void setUp() {
        TestServer.fresh();
        ButterKnifeClicks.enable();
        TestServer.signIn("2020001", "123456");
    }

    @After
    public void signOut() {
        Session.logout(RuntimeEnvironment.getApplication());
    }

    /** The scanner as the home page opens it, with its list of activities to sign in loaded. */
    private static QRCodeScanActivity open(Intent intent) {
        QRCodeScanActivity a = Robolectric.buildActivity(QRCodeScanActivity.class, intent).setup().get();
        // The header's right button becomes visible once the list of activities to sign in has
        // loaded, so waiting for it ensures later picks and scans see that list.
        assertTrue(TestServer.await(() -> a.findViewById(R.id.tv_right_header).getVisibility() == View.VISIBLE));
        return a;
    }

    private static QRCodeScanActivity open() {
        return open(new Intent(RuntimeEnvironment.getApplication(), QRCodeScanActivity.class));
    }

    /** Holds the code in front of the camera: one frame. */
    private static void scan(QRCodeScanActivity a, String text) {
        // setupQRcode renders the text into a bitmap and decodeQRCode reads it like a frame;
        // idling runs the result handling that was posted to the main thread.
        a.zxingview.decodeQRCode(QRcodeUtils.setupQRcode(text, a));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String personalCode(String uid, long timestamp) throws Exception {
        // A JSON object with uid and a string timestamp, DES-encrypted, which is the form the
        // scanner reads as a personal code.
        return DesUtil.encrypt(new JSONObject().put("uid", uid).put("timestamp", "" + timestamp).toString());
    }

    private static Intent next(Activity a) {
        // A screen may be started only after a server reply, so the test polls with peek before
        // taking the intent.
        assertTrue(TestServer.await(() -> shadowOf(a).peekNextStartedActivity() != null));
        return shadowOf(a).getNextStartedActivity();
    }

    private static <T extends Activity> T follow(Intent intent, Class<T> type) {
        // Checking the class name first makes a wrong route fail with a clear message instead of a
        // broken build.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Picks the activity to sign people in to from the header's list. */
    private static void pickSignActivity(QRCodeScanActivity a) {
        click(a.findViewById(R.id.tv_right_header));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        RecyclerView list = (RecyclerView) pop.getContentView();
        // The popup's list is not laid out by a window here, so it is measured and laid out by
        // hand at 1080 by 800 to create its child views; without this getChildAt(0) would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        // Exactly one activity is offered, and picking it closes the popup.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("2024-05-10 18:30~2024-05-10 21:00", ((TextView) list.getChildAt(0).findViewById(R.id.tv_time_sign_act)).getText().toString());
        list.getChildAt(0).performClick();
        assertFalse(pop.isShowing());
    }

    @Test
    public void personalCodeOpensThatPersonsProfile() throws Exception {
        QRCodeScanActivity a = open();
        scan(a, personalCode("1002", System.currentTimeMillis()));
        // the scan vibrates: a device allows it only with the permission in the manifest
        assertTrue(Arrays.asList(a.getPackageManager().getPackageInfo(a.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions)
                .contains(Manifest.permission.VIBRATE));
        // The scanner finishes once it has handed off to the profile screen.
        OtherPersonCenterActivity profile = follow(next(a), OtherPersonCenterActivity.class);
        assertTrue(a.isFinishing());
        assertTrue(TestServer.await(() -> text(profile, R.id.tv_name_other_person).equals("lisi")));
        assertEquals("样例学院 外国语学院", text(profile, R.id.tv_school_other_person));
    }

    @Test
    public void signInModeSignsThePersonInAndShowsTheResult() throws Exception {
        QRCodeScanActivity a = open();
        pickSignActivity(a);
        // After the pick, the tips show the activity's name and its sign-in and sign-out times.
        assertEquals("校园歌手大赛", text(a, R.id.tv_qrcode_scan_tips));
        assertEquals("活动签到时间: 2024-05-10 18:30\n活动签退时间: 2024-05-10 21:00", text(a, R.id.tv_tip_bottom_qrcode));
        scan(a, personalCode("1002", System.currentTimeMillis()));
        assertTrue(TestServer.await(() -> "1002 签到成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        // In sign-in mode the result is only a toast; no screen is started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void activityCodeSignsTheUserInAndShowsTheResultScreen() {
        QRCodeScanActivity a = open();
        // Activity codes take the form "activitySignInOutQrCode:<activity id>&<milliseconds>",
        // with the current time here so the code is fresh.
        scan(a, "activitySignInOutQrCode:A1001&" + System.currentTimeMillis());
        ActivityCodeResultAct result = follow(next(a), ActivityCodeResultAct.class);
        assertTrue(a.isFinishing());
        assertEquals("签到成功", text(result, R.id.tv_result_act_code));
        assertEquals("校园歌手大赛", text(result, R.id.tv_name_act_code));
    }

    @Test
    public void aSecondActivityCodeSignsTheUserOut() {
        // Each pass opens a new scanner; the server remembers the first sign-in, so scanning the
        // same activity again signs the user out.
        for (String expected : new String[]{"签到成功", "签退成功"}) {
            QRCodeScanActivity a = open();
            scan(a, "activitySignInOutQrCode:A1001&" + System.currentTimeMillis());
            assertEquals(expected, text(follow(next(a), ActivityCodeResultAct.class), R.id.tv_result_act_code));
        }
    }

    @Test
    public void uploadCodeAttachesTheFileAndShowsUploadComplete() {
        Activity attachments = Robolectric.buildActivity(Activity.class).setup().get();
        // Starting with activity id A1001 puts the scanner in the mode where the upload code
        // attaches a file to that activity.
        QRCodeScanActivity.start(attachments, "A1001", "1", "1");
        QRCodeScanActivity a = open(shadowOf(attachments).getNextStartedActivity());
        scan(a, UPLOAD);
        UploadCompleteActivity done = follow(next(a), UploadCompleteActivity.class);
        assertTrue(a.isFinishing());
        // startsWith allows further text after the file name and its size.
        assertTrue(TestServer.await(() -> text(done, R.id.tv_file_upload_complete).startsWith("活动策划书.docx（36KB）")));
        click(done.findViewById(R.id.btn_upload_complete));
        assertTrue(done.isFinishing());
    }

    @Test
    public void webLinkOpensTheWebPage() {
        QRCodeScanActivity a = open();
        // The words after the space are dropped; only the URL itself is passed as the "url" extra.
        scan(a, "https://h5.campus.example/signup?id=7 扫码报名");
        Intent web = next(a);
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://h5.campus.example/signup?id=7", web.getStringExtra("url"));
    }

    @Test
    public void otherTextShowsAsAMessageAndHelpPopsUp() {
        QRCodeScanActivity a = open();
        scan(a, "hello campus");
        assertEquals("hello campus", ShadowToast.getTextOfLatestToast());
        // Plain text gives a toast and starts nothing.
        assertNull(shadowOf(a).getNextStartedActivity());
        click(a.findViewById(R.id.btn_code_how_to_use));
        PopupWindow help = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(help.isShowing());
        help.getContentView().findViewById(R.id.btn_qrcode_instruction_use).performClick();
        assertFalse(help.isShowing());
    }

    @Test
    public void aCodeShownByMyQrCodeIsReadBackByTheScanner() {
        MyQrCodeActivity mine = Robolectric.buildActivity(MyQrCodeActivity.class).setup().get();
        ImageView code = mine.findViewById(R.id.user_qrcode);
        assertTrue(TestServer.await(() -> code.getDrawable() != null));
        QRCodeScanActivity a = open();
        // The profile screen's own bitmap goes straight to the decoder, so the test covers the
        // real generator's output rather than setupQRcode's.
        a.zxingview.decodeQRCode(((BitmapDrawable) code.getDrawable()).getBitmap());
        assertEquals("1001", follow(next(a), OtherPersonCenterActivity.class).getIntent().getStringExtra("uid"));
    }

    @Test
    public void signInModeSignsOutNextPausesBetweenScansAndRefusesStaleOrForeignCodes() throws Exception {
        QRCodeScanActivity a = open();
        pickSignActivity(a);
        // One code is reused for all three scans; its timestamp stays fresh for the length of the
        // test.
        String lisi = personalCode("1002", System.currentTimeMillis());
        // The server answers in order: signed in, signed out, then already signed out.
        String[] expected = {"1002 签到成功", "1002 签退成功", "1002 已签退，无需重复操作"};
        for (String message : expected) {
            scan(a, lisi);
            assertTrue(TestServer.await(() -> message.equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
            int shown = ShadowToast.shownToastCount();
            scan(a, lisi); // still in view while the message shows: not read again
            // 1500 ms of looper time lets the pause end before the next round; the unchanged toast
            // count then shows the repeated scan produced nothing.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            assertEquals(shown, ShadowToast.shownToastCount());
        }
        // A user who did not join the activity is refused by the server.
        scan(a, personalCode("1003", System.currentTimeMillis()));
        assertTrue(TestServer.await(() -> "1003 该用户未参加此活动".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        // A timestamp ten minutes old makes the code expired.
        scan(a, personalCode("1001", System.currentTimeMillis() - 10 * 60 * 1000));
        assertTrue(TestServer.await(() -> "1001 二维码已过期，请刷新后重试".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))));
    }

    @Test
    public void afterOtherTextARefusedCodeOrTheSameLinkAgainTheScannerReadsOn() {
        // The controller is kept so the lifecycle can be driven as if returning from the web page.
        ActivityController<QRCodeScanActivity> screen = Robolectric.buildActivity(QRCodeScanActivity.class).setup();
        QRCodeScanActivity a = screen.get();
        String link = "https://h5.campus.example/signup?id=7";
        scan(a, link);
        assertEquals(WebviewActivity.class.getName(), next(a).getComponent().getClassName());
        screen.pause().stop().restart().resume(); // back from the web page
        String stale = "activitySignInOutQrCode:A1001&" + (System.currentTimeMillis() - 10 * 60 * 1000);
        // Other text, a stale activity code, an upload code with no activity, and the same link
        // again: after each, the scanner must still read "next code" and show it as a toast.
        for (String code : new String[]{"hello campus", stale, UPLOAD, link}) {
            ShadowToast.reset();
            scan(a, code);
            // The repeated link is the one case with no toast; the null check at the end shows it
            // started no second web page.
            assertTrue(TestServer.await(() -> code.equals(link) || ShadowToast.getLatestToast() != null));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
            scan(a, "next code");
            assertEquals("next code", ShadowToast.getTextOfLatestToast());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        }
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void refusedActivityAndUploadCodesAndAppCodesKeepTheScannerOpen() {
        String stale = "activitySignInOutQrCode:A1001&" + (System.currentTimeMillis() - 10 * 60 * 1000);
        // An app link with a param value, a shop code, an activity code with no timestamp, a stale
        // activity code and the upload code.
        String[] codes = {"http://campus-qr.example/QRCode?param=eyJ0eXBlIjoiMSJ9", "shopQrscan:S01", "activitySignInOutQrCode:A1001", stale, UPLOAD};
        // null means no toast may appear at all.
        String[] messages = {null, null, null, "", "您不是该活动的管理员"}; // "": any message
        for (int i = 0; i < codes.length; i++) {
            ShadowToast.reset();
            QRCodeScanActivity a = open(); // opened from home: no activity of one's own to attach a file to
            scan(a, codes[i]);
            String message = messages[i];
            // For the null cases the wait passes at once, and the next assertion then requires
            // that no toast was shown.
            assertTrue(TestServer.await(() -> message == null || ShadowToast.getLatestToast() != null));
            assertTrue(message == null ? ShadowToast.getLatestToast() == null : ShadowToast.getTextOfLatestToast().toString().contains(message));
            assertNull(shadowOf(a).getNextStartedActivity());
            assertFalse(a.isFinishing());
        }
    }
}
