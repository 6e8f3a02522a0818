/*
 * Robolectric tests of the settings screen: the version and cache-size display, cache cleaning,
 * the update check and APK download, logout, and the about page. open() reaches settings the way
 * the app does, calling PageJumpUtil.pageJump from a bare activity with "setting" and then
 * building SettingActivity from the intent that call started. Robolectric's download manager only
 * records requests, so the download test fetches the APK itself and plays back the progress and
 * completion signals the screen listens for. Each test signs in as the same school account and
 * signs out after.
 */
package torrivel.com.pu.module.mine.setting;

import static torrivel.com.pu.TestServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import butterknife.internal.ButterKnifeClicks;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import torrivel.com.pu.MainActivity;
import torrivel.com.pu.PuApp;
import torrivel.com.pu.R;
import torrivel.com.pu.TestServer;
import torrivel.com.pu.common.utils.PageJumpUtil;
import torrivel.com.pu.common.utils.SharedPreferenceUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.module.account.login.LoginActivity;
import torrivel.com.pu.module.mine.setting.view.SettingActivity;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServer.fresh();
        ButterKnifeClicks.enable();
        TestServer.signIn("2020001", "123456");
    }

    @After
    public void signOut() {
        // The main looper is drained before logout so that callbacks still queued from the test
        // run while the session exists.
        shadowOf(Looper.getMainLooper()).idle();
        Session.logout(app);
    }

    private SettingActivity open() {
        // The pageJump call starts its activity through the application, so the intent is read
        // from the application's shadow, not the launcher's.
        PageJumpUtil.pageJump(Robolectric.buildActivity(android.app.Activity.class).setup().get(), "0", "setting", "", "");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
    }

    @Test
    public void showsVersionAndCacheCleansItAndDownloadsTheOfferedUpdateWithProgress() throws Exception {
        File cached = new File(app.getCacheDir(), "img/a.jpg");
        cached.getParentFile().mkdirs();
        // 3 × 1024 × 1024 bytes is shown as 3.00MB (bytes / 1024 / 1024). After cleaning, the
        // label reads 0MB and the file is gone.
        Files.write(cached.toPath(), new byte[3 * 1024 * 1024]);
        SettingActivity a = open();
        TextView cache = a.findViewById(R.id.tv_cache_setting);
        assertEquals("V1.2.8", ((TextView) a.findViewById(R.id.tv_version_setting)).getText().toString());
        assertTrue(TestServer.await(() -> "3.00MB".equals(cache.getText().toString())));
        click(a.findViewById(R.id.btn_clean_setting));
        assertTrue(TestServer.await(() -> "0MB".equals(cache.getText().toString())));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());

        // Storage permissions are granted so that nothing stands between the update tap and the
        // version check.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(a.findViewById(R.id.btn_update_setting));
        assertTrue(TestServer.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本:V1.3.0，是否立即更新", ((TextView) offer.findViewById(R.id.tv_message_dialog)).getText().toString());
        offer.findViewById(R.id.btn_positive_dialog).performClick();
        // Idling runs the work posted by the confirm click, which enqueues exactly one download
        // request.
        shadowOf(Looper.getMainLooper()).idle();

        // Robolectric's download manager only records requests: the test fetches and reports as it would.
        DownloadManager dm = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager sdm = shadowOf(dm);
        assertEquals(1, sdm.getRequestCount());
        long id = PuApp.getInstance().getDownloadId();
        ShadowDownloadManager.ShadowRequest request = shadowOf(sdm.getRequest(id));
        File apk = PuApp.getInstance().getInstallAPkFile();
        assertEquals(Uri.fromFile(apk), request.getDestination());
        // The APK is fetched from the request's URI on the local test server into the destination
        // the app asked for, standing in for the real download manager's work.
        try (InputStream in = new URL(request.getUri().toString()).openStream()) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        Dialog progress = ShadowDialog.getLatestDialog();
        TextView percent = progress.findViewById(R.id.tv_progress_download);
        assertEquals("正在下载：0%", percent.getText().toString());
        // With the total set and half the bytes done, a change notice on this download's content
        // URI makes the screen query again: half of the total gives 50%.
        request.setTotalSize(apk.length());
        request.setBytesSoFar(apk.length() / 2);
        app.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/" + id), null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("正在下载：50%", percent.getText().toString());

        request.setBytesSoFar(apk.length());
        request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Marking the request successful and broadcasting completion with its id closes the
        // progress dialog and starts the installer.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(progress.isShowing());
        // Robolectric gives the receiver no activity, so no install-permission screen comes first.
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void leavingWhileTwoUpdateDownloadsRunLetsGoOfTheOneReceiver() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The screen is built directly here, without going through pageJump.
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class, new Intent(app, SettingActivity.class)).setup();
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        for (int i = 0; i < 2; i++) {
            // Each round remembers the last dialog and waits for a different instance, so the
            // confirm tap hits that round's new offer and not the old one.
            Dialog shown = ShadowDialog.getLatestDialog();
            click(screen.get().findViewById(R.id.btn_update_setting));
            assertTrue(TestServer.await(() -> ShadowDialog.getLatestDialog() != shown));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive_dialog));
        }
        // Two downloads in progress still give a single completion receiver, and destroying the
        // screen unregisters it, leaving none.
        assertEquals(1, shadowOf(app).getReceiversForIntent(done).size());
        screen.pause().stop().destroy();
        assertEquals(0, shadowOf(app).getReceiversForIntent(done).size());
    }

    @Test
    public void aboutOpensItsPageAndLogoutReturnsToLoginAndTheNextStartGoesToLogin() {
        SettingActivity a = open();
        click(a.findViewById(R.id.about_pu));
        // The about page's URL carries the installed versionName as its version query.
        assertTrue(shadowOf(a).getNextStartedActivity().getStringExtra("url").endsWith("about_up.html?version=V1.2.8"));
        click(a.findViewById(R.id.btn_logout_setting));
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertEquals(app.getString(R.string.already_logout), ShadowToast.getTextOfLatestToast());

        // The stored app version is set to the current one before the splash screen opens. With
        // the session cleared, skipping the splash must lead to login.
        SharedPreferenceUtil.saveAppVersion(app, "V1.2.8");
        MainActivity splash = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView skip = splash.findViewById(R.id.tv_skip_open);
        // Skip is tapped only once its label has text.
        assertTrue(TestServer.await(() -> skip.getText().length() > 0));
        skip.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertNull(Session.getLoginInfo(app));
    }

    @Test
    public void versionCheckComparesNumberByNumberAndCacheUnderOneKbIsNotCleaned() throws Exception {
        File cached = new File(app.getCacheDir(), "small.bin");
        // 1023 bytes is below 1 KB, so the label reads 0MB and cleaning leaves the file in place.
        Files.write(cached.toPath(), new byte[1023]);
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        info.versionName = "V1.3.0";
        SettingActivity a = open();
        TextView cache = a.findViewById(R.id.tv_cache_setting);
        assertTrue(TestServer.await(() -> "0MB".equals(cache.getText().toString())));
        click(a.findViewById(R.id.btn_clean_setting));
        assertTrue(cached.exists());
        click(a.findViewById(R.id.btn_update_setting));
        // An equal version (V1.3.0 against V1.3.0) gives the already-latest toast.
        assertTrue(TestServer.await(() -> "当前已是最新版本".equals(ShadowToast.getTextOfLatestToast())));
        // Compared number by number, 10 is greater than 3, so V1.10.0 counts as newer than the
        // server's V1.3.0. A text comparison would rank "1.10" below "1.3" and offer an update.
        // Instead, the toast reports the server's latest version.
        info.versionName = "V1.10.0";
        click(a.findViewById(R.id.btn_update_setting));
        assertTrue(TestServer.await(() -> "当前最新版本为：V1.3.0".equals(ShadowToast.getTextOfLatestToast())));
        // 1536 bytes is 1536 / 1024 = 1.50KB. A new screen is opened because the size is computed
        // when the screen opens.
        Files.write(cached.toPath(), new byte[1536]);
        SettingActivity b = open();
        TextView cache2 = b.findViewById(R.id.tv_cache_setting);
        assertTrue(TestServer.await(() -> "1.50KB".equals(cache2.getText().toString())));
    }
}
