/*
 * Robolectric tests that drive the home screen against the local test server, with a school
 * account signed in before each test and signed out after. openHome builds the activity and waits
 * until the recommendation floor's text appears, so every assert after it sees a fully loaded
 * page. withText and tap find and press views by their visible text, parentRow finds the list row
 * holding a text, and next reads the class and one string extra of the most recent activity start.
 * The tests cover what each floor shows and where each tap leads, the update prompt and its
 * download, the QR buttons for each kind of account, the pull-to-refresh path and a failed notice
 * reload.
 */
package torrivel.com.pu.module.home;

import static torrivel.com.pu.TestServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.ButterKnifeClicks;
import torrivel.com.pu.PuApp;
import torrivel.com.pu.R;
import torrivel.com.pu.TestServer;
import torrivel.com.pu.common.baserx.RxManager;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.module.account.login.LoginInfoVO;
import torrivel.com.pu.module.activity.view.ActDetailActivity;
import torrivel.com.pu.module.activity.view.ActivityMain;
import torrivel.com.pu.module.home.adapter.HomeSecondAdapter;
import torrivel.com.pu.module.home.view.HomeActivity;
import torrivel.com.pu.module.home.view.HomeFragment;
import torrivel.com.pu.module.mine.view.MyQrCodeActivity;
import torrivel.com.pu.module.qrcode.QRCodeScanActivity;
import torrivel.com.pu.module.search.view.HomeSearchActivity;
import torrivel.com.pu.module.webview.WebviewActivity;

/** The home page is tall: a long screen shows every floor at once. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class HomeActivityTest {
    /**
     * The application Robolectric creates for the test; it supplies the session store, system
     * services and the shadows queried below.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The server is prepared before the sign-in because the sign-in is a request to that
        // server.
        TestServer.fresh();
        ButterKnifeClicks.enable();
        TestServer.signIn("2020001", "123456");
    }

    @After
    public void signOut() {
        // Clearing the session matters because one test swaps accounts and another signs in a
        // second time; the next test must start from its own sign-in.
        Session.logout(app);
    }

    /** Taps the shown text where a finger would: on the nearest view that takes clicks. */
    static void tap(View root, String text) {
        // If no shown view carries the text, withText returns null and the next line throws, which
        // fails the test at the missing label.
        View v = withText(root, text);
        // Labels are usually plain TextViews inside a clickable item, so the click goes to the
        // closest ancestor with a listener, just as a touch would reach it.
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    /** The shown view under root whose text is exactly this, or null. */
    static View withText(View root, String text) {
        // The search is depth-first in child order and returns the first match. isShown also
        // rejects views whose parent is hidden, so hidden copies of the same text are skipped.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString()) && root.isShown()) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Opens the home page and waits until its last floor (recommendations) has come. */
    static HomeActivity openHome() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The recommendation floor arrives last, so its headline serves as the loaded signal;
        // await returns false if it never shows, and assertTrue then fails.
        assertTrue(TestServer.await(() -> withText(home.getWindow().getDecorView(), "校运会报名开始") != null));
        return home;
    }

    /**
     * Robolectric's getNextStartedActivity removes the intent it returns, so successive calls see
     * successive starts. For example, next(home, "actId") after a banner tap yields the class
     * name, a space, then "A1001"; with no extra name given, only the class name is returned.
     */
    static String next(android.app.Activity home, String... extra) {
        Intent intent = shadowOf(home).getNextStartedActivity();
        return intent.getComponent().getClassName() + (extra.length == 0 ? "" : " " + intent.getStringExtra(extra[0]));
    }

    @Test
    public void homeShowsEveryPartFromTheServerAndEachTapRoutes() {
        HomeActivity home = openHome();
        View page = home.getWindow().getDecorView();
        // The assert message is the expected text itself, so a failure names the part of the page
        // that is missing.
        for (String shown : new String[]{"期末考试安排已发布", "歌手大赛", "图书馆", "更多", "校园服务", "学院风采", "社团招新",
                "志愿服务", "就业指导", "热门活动", "校园歌手大赛", "推荐资讯", "新学期选课指南"}) {
            assertNotNull(shown, withText(page, shown));
        }
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_message_flag_home).getVisibility());
        // The server offers V1.3.0, which is newer than the installed version, so opening home
        // raises the update dialog. Confirming it enqueues a download whose id PuApp keeps, and
        // the request URI is Api.HOST plus the APK's path.
        TextView prompt = ShadowDialog.getLatestDialog().findViewById(R.id.tv_message_dialog);
        assertEquals("发现新版本:V1.3.0，是否立即更新", prompt.getText().toString());
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_positive_dialog));
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(Api.HOST + "files/pu-V1.3.0.apk",
                shadowOf(shadowOf(downloads).getRequest(PuApp.getInstance().getDownloadId())).getUri().toString());

        ViewPager banners = home.findViewById(R.id.vp_banner_home);
        assertEquals(2, banners.getAdapter().getCount());
        // ViewPager children are the banner pages; a tap on a banner opens the activity detail
        // screen for that banner's activity id.
        click(banners.getChildAt(1));
        assertEquals(ActDetailActivity.class.getName() + " A1001", next(home, "actId"));
        click(home.findViewById(R.id.tv_broadcast_item));
        assertEquals(WebviewActivity.class.getName() + " https://h5.campus.example/notice/sn-exam.html", next(home, "url"));
        // The notice ticker rotates on a timer. Stepping the main looper one simulated second at a
        // time, for at most eight steps, waits until the second notice is shown, so the next tap
        // opens that notice's link.
        for (int s = 0; s < 8 && withText(home.findViewById(R.id.tv_broadcast_item), "平台新功能上线") == null; s++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        click(home.findViewById(R.id.tv_broadcast_item));
        assertEquals(WebviewActivity.class.getName() + " https://h5.campus.example/notice/pu-new.html", next(home, "url"));
        tap(page, "图书馆");
        assertEquals(WebviewActivity.class.getName() + " https://h5.campus.example/app/library.html", next(home, "url"));
        RecyclerView list = home.findViewById(R.id.recyclerview_home);
        // Child indexes count only the rows that are laid out, and the tall screen from @Config
        // keeps every floor laid out. The child two positions after the service row is expected to
        // open activity A1002.
        click(list.getChildAt(list.indexOfChild(parentRow(list, "校园服务")) + 2));
        assertEquals(ActDetailActivity.class.getName() + " A1002", next(home, "actId"));
        tap(page, "校园歌手大赛");
        assertEquals(ActDetailActivity.class.getName() + " A1001", next(home, "actId"));
        tap(page, "图书馆延长开放时间");
        assertEquals(WebviewActivity.class.getName() + " https://h5.campus.example/info/r1.html", next(home, "url"));
        click(parentRow(list, "热门活动").findViewById(R.id.more_title_type_item_home));
        assertEquals(ActivityMain.class.getName(), next(home));
        click(home.findViewById(R.id.btn_search));
        assertEquals(HomeSearchActivity.class.getName(), next(home));

        // The row count is saved before refreshing. An equal count afterwards shows that the
        // refresh replaced the floors; appending them would have raised the count.
        int rows = list.getAdapter().getItemCount();
        ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) home.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        assertTrue(TestServer.await(() -> list.getAdapter().getItemCount() == rows && withText(list, "校运会报名开始") != null));
    }

    @Test
    public void qrScreensOnlyForSchoolAccountsAndNoUpdatePromptOnTheCurrentVersion() {
        // The camera permission is granted up front, so the scan button can open its screen
        // without a permission request in between.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        HomeActivity school = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(school.findViewById(R.id.btn_qr_info_home));
        assertEquals(MyQrCodeActivity.class.getName(), next(school));
        click(school.findViewById(R.id.btn_qr_scan_home));
        assertEquals(QRCodeScanActivity.class.getName(), next(school));

        Session.logout(app);
        // A QQ sign-in through Api.thirdPartLogin produces a session without a school account. The
        // result is stored and then installed with Session.setLoginInfo before the screen is
        // built.
        AtomicReference<LoginInfoVO> qq = new AtomicReference<>();
        Api.thirdPartLogin("", "newbie", "f", "qq-open-9", "qq").subscribe(qq::set);
        assertTrue(TestServer.await(() -> qq.get() != null));
        Session.setLoginInfo(app, qq.get());
        HomeActivity thirdParty = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(thirdParty.findViewById(R.id.btn_qr_info_home));
        assertEquals(app.getString(R.string.bind_school_account_home), ShadowToast.getTextOfLatestToast());
        // The toast shadow is reset so that the second assert cannot pass on the first button's
        // toast.
        ShadowToast.reset();
        click(thirdParty.findViewById(R.id.btn_qr_scan_home));
        assertEquals(app.getString(R.string.bind_school_account_home), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(thirdParty).getNextStartedActivity());

        Session.logout(app);
        TestServer.signIn("2020001", "123456");
        // The installed versionName is set to the server's V1.3.0, so the version check should
        // find nothing to offer.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "V1.3.0";
        ShadowDialog.reset();
        AtomicBoolean versionChecked = new AtomicBoolean();
        RxManager bus = new RxManager();
        // The test takes an "event_finish" event on the RxManager bus as the end of the check;
        // only after it arrives does a missing dialog prove that none was shown. bus.clear then
        // removes the listener.
        bus.on("event_finish", e -> versionChecked.set(true));
        Robolectric.buildActivity(HomeActivity.class).setup();
        assertTrue(TestServer.await(versionChecked::get));
        bus.clear();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void aFailedNoticeReloadKeepsTheTickerAndItsLinks() {
        HomeActivity home = openHome();
        ((HomeFragment) home.getSupportFragmentManager().getFragments().get(0)).returSchoolBroadcastList(null);
        click(home.findViewById(R.id.tv_broadcast_item));
        assertEquals(WebviewActivity.class.getName() + " https://h5.campus.example/notice/sn-exam.html", next(home, "url"));
        // The only check here is that building the adapter and calling setLayoutOffset does not
        // throw.
        new HomeSecondAdapter(home).setLayoutOffset(10);
    }

    /** The row of the home list that holds the shown text. */
    static View parentRow(RecyclerView list, String text) {
        // This returns a laid-out child view, not an adapter position, and null when no attached
        // row contains the text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
