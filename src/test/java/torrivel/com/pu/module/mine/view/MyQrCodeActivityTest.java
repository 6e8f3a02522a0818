/*
 * Checks the personal QR code screen by decoding the shown bitmap with QrCodes and DesUtil into
 * its JSON uid and timestamp, and by advancing the main looper's clock to show the code is redrawn
 * after a minute. The second test resets the server after sign-in, so the request for the code is
 * refused, and expects the screen to still draw a code for the same uid and keep renewing it.
 */
package torrivel.com.pu.module.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import campus.StandInServer;
import torrivel.com.pu.TestServer;
import torrivel.com.pu.common.utils.DesUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.module.qrcode.QrCodes;

@RunWith(RobolectricTestRunner.class)
public class MyQrCodeActivityTest {
    /**
     * Kept so a test can reset the server after signing in.
     */
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestServer.fresh();
        TestServer.signIn("2020001", "123456");
    }

    @After
    public void signOut() {
        Session.logout(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns null while nothing has been drawn, so await can poll on it.
     */
    private static Bitmap shown(MyQrCodeActivity a) {
        BitmapDrawable d = (BitmapDrawable) a.img_qrcode.getDrawable();
        return d == null ? null : d.getBitmap();
    }

    /** The uid and timestamp the shown code carries. */
    private static JSONObject carried(MyQrCodeActivity a) throws Exception {
        // Reverses the screen's encoding: QR image to text, DES decryption, then JSON.
        return new JSONObject(DesUtil.decrypt(QrCodes.read(shown(a))));
    }

    @Test
    public void myCodeShowsTheUserAndRenewsEveryMinute() throws Exception {
        MyQrCodeActivity a = Robolectric.buildActivity(MyQrCodeActivity.class).setup().get();
        assertTrue(TestServer.await(() -> shown(a) != null));
        assertEquals("我的ID：1001", a.tvMyUid.getText().toString());
        JSONObject first = carried(a);
        assertEquals("1001", first.getString("uid"));
        Bitmap before = shown(a);
        // A short real pause so the check that the renewed timestamp is greater does not rest on
        // both codes being made in the same millisecond.
        Thread.sleep(5);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        // At 59 seconds the very same bitmap is still shown; one more second makes 60 and triggers
        // the renewal.
        assertTrue(before == shown(a));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(TestServer.await(() -> shown(a) != before));
        assertTrue(carried(a).getLong("timestamp") > first.getLong("timestamp"));
    }

    @Test
    public void aRefusedRequestStillShowsALocalCodeAndRenewalGoesOn() throws Exception {
        server.reset(); // the session's token is no longer known: the server refuses getQRCode
        MyQrCodeActivity a = Robolectric.buildActivity(MyQrCodeActivity.class).setup().get();
        assertTrue(TestServer.await(() -> shown(a) != null));
        assertEquals("1001", carried(a).getString("uid"));
        Bitmap before = shown(a);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertTrue(TestServer.await(() -> shown(a) != before));
        // Confirms after the wait that a new bitmap object replaced the old one.
        assertNotSame(before, shown(a));
        assertEquals("1001", carried(a).getString("uid"));
    }
}
