/*
 * A Robolectric test of the activity list screen. It waits for the four listed activities, filters
 * by type through the popup opened from the type header, and checks the filtered rows. Tapping a
 * row then yields an intent for ActDetailActivity carrying that row's id in "actId". Each time the
 * popup is opened, its type list is read from the application shadow's latest popup window.
 */
package torrivel.com.pu.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torrivel.com.pu.TestServer.click;
import static torrivel.com.pu.module.activity.ActTestViews.row;
import static torrivel.com.pu.module.activity.ActTestViews.text;

import android.content.Intent;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.ButterKnifeClicks;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import torrivel.com.pu.R;
import torrivel.com.pu.TestServer;
import torrivel.com.pu.module.activity.view.ActDetailActivity;
import torrivel.com.pu.module.activity.view.ActivityMain;

@RunWith(RobolectricTestRunner.class)
public class ActivityMainTest {

    @Before
    public void setUp() {
        TestServer.fresh();
        ButterKnifeClicks.enable();
        TestServer.signIn("2020001", "123456");
    }

    @Test
    public void listFiltersByTypeAndOpensADetail() {
        ActivityMain a = Robolectric.buildActivity(ActivityMain.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rv_act_main);
        // The adapter count is polled because the list loads from the server after the screen
        // opens.
        assertTrue(TestServer.await(() -> list.getAdapter().getItemCount() == 4)); // with the organised A2002, A2003 (A2001 is in review)
        assertEquals("校园歌手大赛", text(row(list, 0), R.id.tv_activity_name));

        click(a.findViewById(R.id.tv_type_act_main));
        // The popup is taken as the most recently shown one on the application's shadow. Its first
        // entry is "全部类型", so position 1 is the first real type.
        PopupWindow pop = shadowOf(a.getApplication()).getLatestPopupWindow();
        RecyclerView types = pop.getContentView().findViewById(R.id.rv_pop_act_type);
        assertEquals("全部类型", text(row(types, 0), R.id.text_item));
        click(row(types, 1));
        // 文体活动 keeps the activities of its sub-types 竞赛 and 展览 too
        assertTrue(TestServer.await(() -> list.getAdapter().getItemCount() == 3));
        assertEquals("校园歌手大赛 摄影作品展 迎新晚会", text(row(list, 0), R.id.tv_activity_name) + " "
                + text(row(list, 1), R.id.tv_activity_name) + " " + text(row(list, 2), R.id.tv_activity_name));

        click(a.findViewById(R.id.tv_type_act_main));
        // The earlier reference is not reused; the type list is read again from whichever popup
        // window was shown last.
        types = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_pop_act_type);
        click(row(types, 2));
        // The header shows the picked type at once, while the filtered list still has to be waited
        // for.
        assertEquals("志愿公益", text(a.getWindow().getDecorView(), R.id.tv_type_act_main));
        assertTrue(TestServer.await(() -> list.getAdapter().getItemCount() == 1
                && "春季植树志愿活动".equals(text(row(list, 0), R.id.tv_activity_name))));

        // The tap goes to the row's ll_item view. getNextStartedActivity returns the recorded
        // intent and removes it without starting the screen.
        click(row(list, 0).findViewById(R.id.ll_item));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ActDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("A1002", next.getStringExtra("actId"));
    }
}
