package torrivel.com.pu.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import butterknife.internal.ButterKnifeClicks;
import campus.StandInServer;
import torrivel.com.pu.R;
import torrivel.com.pu.TestServer;
import torrivel.com.pu.common.utils.ClickUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.module.home.view.HomeRecommendtActivity;
import torrivel.com.pu.module.webview.WebviewActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeRecommendtActivityTest {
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

    private static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ClickUtil.INTERVAL));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void allRecommendationsOpenAsOnTheHomePageAndCountTheView() {
        HomeRecommendtActivity a = Robolectric.buildActivity(HomeRecommendtActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerview_list_home);
        assertTrue(TestServer.await(() -> list.getChildCount() == 3));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.recommend_top_icon).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.recommend_top_icon).getVisibility());
        assertEquals("新学期选课指南", text(list.getChildAt(1), R.id.txtTitle));
        assertEquals("30", text(list.getChildAt(1), R.id.txtRead));

        click(list.getChildAt(1).findViewById(R.id.all_layout));
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), web.getComponent().getClassName());
        String token = Session.getLoginInfo(app).getToken();
        assertEquals("https://h5.campus.example/info/detail.html?token=" + token + "&id=R2", web.getStringExtra("url"));
        click(list.getChildAt(0).findViewById(R.id.all_layout));
        assertEquals("https://h5.campus.example/info/r1.html", shadowOf(a).getNextStartedActivity().getStringExtra("url"));

        assertTrue(TestServer.await(() -> "31".equals(server.browseCount("R2")) && "13".equals(server.browseCount("R1"))));
        HomeRecommendtActivity b = Robolectric.buildActivity(HomeRecommendtActivity.class).setup().get();
        RecyclerView again = b.findViewById(R.id.recyclerview_list_home);
        assertTrue(TestServer.await(() -> again.getChildCount() == 3));
        assertEquals("31", text(again.getChildAt(1), R.id.txtRead));
    }
}
