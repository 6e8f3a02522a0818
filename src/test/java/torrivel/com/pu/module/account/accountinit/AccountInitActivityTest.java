/*
 * Walks the account setup screen from start to finish against the server. It signs in a user,
 * feeds back an avatar as the PictureSelector result, fills password and email, and picks a native
 * place through three chained dialogs. It then requests the SMS code the server recorded and
 * submits. The screen must finish to HomeActivity with no preference value equal to the new
 * password, and the session must hold canInit "1" and the chosen place.
 */
package torrivel.com.pu.module.account.accountinit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import butterknife.internal.ButterKnifeClicks;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import campus.StandInServer;
import torrivel.com.pu.R;
import torrivel.com.pu.TestServer;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.module.account.login.LoginInfoVO;
import torrivel.com.pu.module.home.view.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class AccountInitActivityTest {

    /** Clicks, then lets ButterKnife take clicks again. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Waits for a showing dialog, whose list may arrive from the server, and clicks the item whose
     * text equals the name. Dismissing it means the next call waits for a new dialog instead of
     * finding this one still showing. It throws if the name is not offered.
     */
    private static void pick(String name) {
        AlertDialog[] shown = new AlertDialog[1];
        // The one-slot array lets the lambda keep the dialog it found for use after the wait.
        assertTrue(TestServer.await(() -> (shown[0] = ShadowAlertDialog.getLatestAlertDialog()) != null && shown[0].isShowing()));
        CharSequence[] items = shadowOf(shown[0]).getItems();
        for (int i = 0; i < items.length; i++) {
            if (name.contentEquals(items[i])) {
                shadowOf(shown[0]).clickOnItem(i);
                shown[0].dismiss();
                return;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    @Test
    public void setUpWithAvatarRegionAndVerifiedPhoneSubmitsAndGoesHome() throws Exception {
        StandInServer server = TestServer.fresh();
        ButterKnifeClicks.enable();
        // This seed user still needs setup; LoginActivityTest sees the same user routed to
        // AccountInitActivity.
        TestServer.signIn("2020002", "654321");

        AccountInitActivity a = Robolectric.buildActivity(AccountInitActivity.class).setup().get();
        click(a.mChoosePhotoLayout);
        assertEquals("com.luck.picture.lib.PictureSelectorActivity",
                shadowOf(a).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // A three-byte temp file is enough as the picked image, since only its path is checked
        // when it comes back as the avatar.
        File face = File.createTempFile("face", ".jpg");
        Files.write(face.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(face.getPath());
        media.setRealPath(face.getPath());
        Intent picked = PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media)));
        // Delivers the selector's packed list to the activity as a RESULT_OK result for the
        // request it started.
        shadowOf(a).receiveResult(new Intent(a, com.luck.picture.lib.PictureSelectorActivity.class), Activity.RESULT_OK, picked);
        assertEquals(face, a.getAvatar());

        a.mNewPasswordEt.setText("abc123");
        a.mConfirmNewPasswordEt.setText("abc123");
        a.mEmailEt.setText("lisi@campus.example");
        click(a.mNativePlaceLayout);
        // The three picks go country, province, city, and getNativePlace joins them with no
        // separator.
        pick("中国");
        pick("浙江省");
        pick("杭州市");
        assertEquals("中国浙江省杭州市", a.getNativePlace());

        a.mPhoneNumberEt.setText("13700000002");
        click(a.mRequestVerificationCodeBtn);
        // The request button is disabled at once, before the server's answer arrives.
        assertFalse(a.mRequestVerificationCodeBtn.isEnabled());
        assertTrue(TestServer.await(() -> a.getString(R.string.send_success).equals(ShadowToast.getTextOfLatestToast())));
        // The server records the code sent to each phone, so the test reads it there instead of
        // from an SMS.
        String code = server.sentCode("13700000002");
        assertNotNull(code);
        a.mVerificationCodeEt.setText(code);
        click(a.mSubmitBtn);
        assertTrue(TestServer.await(a::isFinishing));
        assertEquals(HomeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(a.getSharedPreferences("pu_prefs", 0).getAll().containsValue("abc123"));
        LoginInfoVO info = Session.getLoginInfo(a);
        assertEquals("1", info.getCanInit());
        assertEquals("中国浙江省杭州市", info.nativePlace);
        Session.logout(a);
    }
}
