package torrivel.com.pu.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torrivel.com.pu.TestServer.click;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import butterknife.internal.ButterKnifeClicks;
import campus.StandInServer;
import torrivel.com.pu.R;
import torrivel.com.pu.TestServer;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.module.activity.view.ActDetailActivity;
import torrivel.com.pu.module.activity.view.CoverStoryActivity;
import torrivel.com.pu.module.activity.view.MyActivityManagementActivity;
import torrivel.com.pu.module.group.main.GroupMainActivity;
import torrivel.com.pu.module.home.view.HomeActivity;
import torrivel.com.pu.module.home.view.HomeRecommendtActivity;
import torrivel.com.pu.module.home.view.PUPlusActivity;
import torrivel.com.pu.module.mine.setting.view.SettingActivity;
import torrivel.com.pu.module.mine.view.MyGradesActivity;
import torrivel.com.pu.module.webview.PDFDatabaseActivity;
import torrivel.com.pu.module.webview.WebviewActivity;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class AllAppsAndRecommendationsTest {
    /**
     * Session needs the application both to log out and to read the login token.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void setUp() {
        server = TestServer.fresh();
        ButterKnifeClicks.enable();
        TestServer.signIn("2020001", "123456");
    }

    @After
    public void signOut() {
        Session.logout(app);
    }

    private static String text(View row, int id) {
        // The view with this id inside the row must be a TextView, or the cast fails.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void moreOnTheHomePageOpensAllAppsAndAllRecommendations() {
        HomeActivity home = HomeActivityTest.openHome();
        RecyclerView apps = home.findViewById(R.id.recyclerview_item_2);
        // The home apps row has five tiles, and the last one, index 4, opens all apps.
        assertEquals(5, apps.getChildCount());
        click(apps.getChildAt(4));
        Intent all = shadowOf(home).getNextStartedActivity();
        PUPlusActivity plus = Robolectric.buildActivity(PUPlusActivity.class, all).setup().get();
        RecyclerView grid = plus.findViewById(R.id.recyclerview_list_home);
        assertEquals(12, grid.getChildCount());
        assertEquals("植树活动", text(grid.getChildAt(5), R.id.tv_puplus_item));
        click(grid.getChildAt(5));
        // The expected value joins the started class name and the named extra with a space, which
        // is the form HomeActivityTest.next returns.
        assertEquals(ActDetailActivity.class.getName() + " A1002", HomeActivityTest.next(plus, "actId"));
        click(grid.getChildAt(1));
        assertEquals(WebviewActivity.class.getName() + " https://h5.campus.example/app/grades.html", HomeActivityTest.next(plus, "url"));
        // Tiles 6 to 10 open these native screens in this order. They are checked by class only.
        Class<?>[] nativePages = {GroupMainActivity.class, MyActivityManagementActivity.class, MyGradesActivity.class, SettingActivity.class,
                CoverStoryActivity.class};
        for (int i = 0; i < nativePages.length; i++) {
            click(grid.getChildAt(6 + i));
            assertEquals(nativePages[i].getName(), shadowOf(plus).getNextStartedActivity().getComponent().getClassName());
        }
        click(grid.getChildAt(11));
        assertEquals(PDFDatabaseActivity.class.getName() + " " + server.baseUrl() + "files/guide.pdf", HomeActivityTest.next(plus, "fileUrl"));

        RecyclerView floors = home.findViewById(R.id.recyclerview_home);
        click(HomeActivityTest.parentRow(floors, "推荐资讯").findViewById(R.id.more_title_type_item_home));
        HomeRecommendtActivity a = Robolectric.buildActivity(HomeRecommendtActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerview_list_home);
        // Recommendations come from the server, so the test waits until three rows are shown.
        assertTrue(TestServer.await(() -> list.getChildCount() == 3));
        // Only the first item shows the pinned icon.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.recommend_top_icon).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.recommend_top_icon).getVisibility());
        assertEquals("新学期选课指南", text(list.getChildAt(1), R.id.txtTitle));
        assertEquals("30", text(list.getChildAt(1), R.id.txtRead));

        click(list.getChildAt(1).findViewById(R.id.all_layout));
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        String token = Session.getLoginInfo(app).getToken();
        // The second item opens a detail page built from the session token and its id R2, while
        // the first opens its own r1.html page.
        assertEquals("https://h5.campus.example/info/detail.html?token=" + token + "&id=R2", web.getStringExtra("url"));
        click(list.getChildAt(0).findViewById(R.id.all_layout));
        assertEquals("https://h5.campus.example/info/r1.html", shadowOf(a).getNextStartedActivity().getStringExtra("url"));

        // Opening the items raises the server's browse counts: R2 from 30 to 31, and R1 to 13.
        assertTrue(TestServer.await(() -> "31".equals(server.browseCount("R2")) && "13".equals(server.browseCount("R1"))));
        // A new list built without an intent loads again from the server and must show R2's raised
        // read count.
        HomeRecommendtActivity b = Robolectric.buildActivity(HomeRecommendtActivity.class).setup().get();
        RecyclerView again = b.findViewById(R.id.recyclerview_list_home);
        assertTrue(TestServer.await(() -> again.getChildCount() == 3));
        assertEquals("31", text(again.getChildAt(1), R.id.txtRead));
    }
}
