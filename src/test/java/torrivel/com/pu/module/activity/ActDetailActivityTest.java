/*
 * Robolectric tests of the activity detail screen, opened for an activity id passed in the "actId"
 * extra. Each test waits for the title and three fragment lists to fill from the server: index 0
 * holds members, 1 evaluations and 2 trivia. The tests then check rows, the toast for an unknown
 * id, and sign-in by location. AddTriviaActivityTest reuses the static helpers open and list.
 * signIn stores a GPS fix through the shadow LocationManager, taps the sign-in view, and runs the
 * main looper for GDLocationUtil.FALLBACK_MS before reading the result text.
 */
package torrivel.com.pu.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torrivel.com.pu.TestServer.click;
import static torrivel.com.pu.module.activity.ActTestViews.row;
import static torrivel.com.pu.module.activity.ActTestViews.text;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;

import java.time.Duration;
import java.util.Arrays;

import butterknife.internal.ButterKnifeClicks;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import torrivel.com.pu.R;
import torrivel.com.pu.TestServer;
import torrivel.com.pu.common.utils.GDLocationUtil;
import torrivel.com.pu.module.activity.view.ActDetailActivity;

@RunWith(RobolectricTestRunner.class)
public class ActDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs before every test, so each one starts after TestServer.fresh and a sign-in.
     */
    @Before
    public void setUp() {
        TestServer.fresh();
        ButterKnifeClicks.enable();
        TestServer.signIn("2020001", "123456");
    }

    /**
     * setup() drives the activity through create, start and resume, so whatever those callbacks
     * begin has started when this returns. The title and lists still fill later, which is why
     * callers wait on TestServer.await.
     */
    static ActDetailActivity open(String actId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActDetailActivity.class).putExtra("actId", actId);
        return Robolectric.buildActivity(ActDetailActivity.class, intent).setup().get();
    }

    static RecyclerView list(ActDetailActivity a, int tab) {
        // The cast assumes each fragment's root view is the RecyclerView itself. An index past the
        // fragment count throws IndexOutOfBoundsException.
        return (RecyclerView) a.getSupportFragmentManager().getFragments().get(tab).getView();
    }

    @Test
    public void detailShowsTheActivityAndItsMembersEvaluationsAndTrivia() {
        ActDetailActivity a = open("A1001");
        View root = a.getWindow().getDecorView();
        // All four conditions are polled together because the title and the three lists fill
        // asynchronously: two members, one evaluation and one trivia entry.
        assertTrue(TestServer.await(() -> "校园歌手大赛".equals(text(root, R.id.tv_title_act_detail))
                && list(a, 0).getAdapter().getItemCount() == 2 && list(a, 1).getAdapter().getItemCount() == 1
                && list(a, 2).getAdapter().getItemCount() == 1));
        assertEquals("地点：大学生活动中心", text(root, R.id.tv_addr_act_detail));
        assertEquals("张三", text(row(list(a, 0), 0), R.id.tv_name));
        assertEquals("李四", text(row(list(a, 0), 1), R.id.tv_name));
        // Binding position 0's holder with position 1's data mimics recycling. The badge drawn for
        // the first row must be cleared rather than left behind, and the null background below
        // checks that.
        RecyclerView.ViewHolder zhang = list(a, 0).findViewHolderForAdapterPosition(0);
        ((RecyclerView.Adapter) list(a, 0).getAdapter()).onBindViewHolder(zhang, 1); // 张三's row recycled for 李四 (type 3: no badge)
        assertNull(zhang.itemView.findViewById(R.id.iv_rank).getBackground());
        // Switching to the evaluations tab hides fragment 0 but keeps it in the manager, so the
        // evaluation and trivia lists are still reached through list by index.
        click(a.findViewById(R.id.tv_tab_evaluations));
        assertTrue(a.getSupportFragmentManager().getFragments().get(0).isHidden());
        assertEquals("气氛很好，期待明年。", text(row(list(a, 1), 0), R.id.tv_user_evaluation));
        assertEquals("彩排现场", text(row(list(a, 2), 0), R.id.tv_trivia_content));
    }

    @Test
    public void anActivityTheServerDoesNotKnowShowsItsMessageAndNoRows() {
        ActDetailActivity a = open("A9999");
        // An id the server does not know yields only its message as a toast; the title stays empty
        // and all three adapters stay at zero items.
        assertTrue(TestServer.await(() -> "活动不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals("", text(a.getWindow().getDecorView(), R.id.tv_title_act_detail));
        for (int tab = 0; tab < 3; tab++) {
            assertEquals(0, list(a, tab).getAdapter().getItemCount());
        }
    }

    @Test
    public void signInByLocationTellsInsideFromOutsideTheRange() throws Exception {
        // As the app's start does once privacy is agreed; AMap then gives no fix on this host, so the
        // device's own location (set through the shadow LocationManager) is what the app reads
        AMapLocationClient.updatePrivacyShow(app, true, true);
        AMapLocationClient.updatePrivacyAgree(app, true);
        String[] location = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
        // a device grants only what the manifest asks for
        assertTrue(Arrays.asList(app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions)
                .containsAll(Arrays.asList(location)));
        shadowOf(app).grantPermissions(location);
        ActDetailActivity a = open("A1001");
        View root = a.getWindow().getDecorView();
        assertTrue(TestServer.await(() -> "校园歌手大赛".equals(text(root, R.id.tv_title_act_detail))));

        // the sign-in point is 30.2741,120.1551 with a 200 m range
        assertEquals("您在签到范围内（）", signIn(a, 30.2750, 120.1551));
        assertEquals("您不在签到范围内（）", signIn(a, 30.2800, 120.1551));
        ActDetailActivity noRange = open("A2003"); // no sign-in point or range set
        assertTrue(TestServer.await(() -> "迎新晚会".equals(text(noRange.getWindow().getDecorView(), R.id.tv_title_act_detail))));
        // With no point or range stored, even the fix that counted as inside for A1001 is reported
        // as outside.
        assertEquals("您不在签到范围内（）", signIn(noRange, 30.2750, 120.1551));
    }

    /**
     * The fix must be stored before the tap so the location read finds it. The looper is then
     * advanced by GDLocationUtil.FALLBACK_MS so that path has run before the result text is read.
     * Each call overwrites the last known fix, so successive calls test separate positions.
     */
    private static String signIn(ActDetailActivity a, double lat, double lng) {
        LocationManager lm = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        click(a.findViewById(R.id.tv_position_sign));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GDLocationUtil.FALLBACK_MS));
        return text(a.getWindow().getDecorView(), R.id.tv_sign_result);
    }
}
