/*
 * Covers home search, opened from the home page's search button. An empty keyword shows the hint
 * toast; each search shows matching activities and records its keyword in a history kept in
 * Session, once per keyword with the newest first, so a second search screen shows the same
 * history. Clicking a history entry re-runs that search and moves it to the front, an unmatched
 * keyword leaves no rows and shows the empty toast, and clearing empties both the view and
 * Session.
 */
package torrivel.com.pu.module.search;

import static torrivel.com.pu.TestServer.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.ButterKnifeClicks;
import torrivel.com.pu.R;
import torrivel.com.pu.TestServer;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.module.activity.view.ActDetailActivity;
import torrivel.com.pu.module.home.view.HomeActivity;
import torrivel.com.pu.module.search.view.HomeSearchActivity;

@RunWith(RobolectricTestRunner.class)
public class HomeSearchActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestServer.fresh();
        ButterKnifeClicks.enable();
        TestServer.signIn("2020001", "123456");
    }

    @After
    public void signOut() {
        Session.logout(app);
    }

    /**
     * Joins the history labels with ';' so the whole order can be compared as one string; it is ""
     * when the history is empty.
     */
    private static String history(HomeSearchActivity a) {
        LinearLayout list = a.findViewById(R.id.layout_history_search);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i)).getText()).append(';');
        }
        return names.toString();
    }

    private static void searchFor(HomeSearchActivity a, String keyword) {
        ((EditText) a.findViewById(R.id.et_search_home)).setText(keyword);
        click(a.findViewById(R.id.btn_go_search_home));
    }

    /** Waits for the results list to show this first title ("" for no rows). */
    private static boolean shows(HomeSearchActivity a, String title) {
        RecyclerView results = a.findViewById(R.id.recyclerview_search_home);
        return TestServer.await(() -> title.equals(results.getChildCount() == 0 ? ""
                : ((TextView) results.getChildAt(0).findViewById(R.id.tv_title_event_item)).getText().toString()));
    }

    @Test
    public void searchFindsByKeywordKeepsEachNameOnceNewestFirstAndClears() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        click(home.findViewById(R.id.btn_search));
        HomeSearchActivity a = Robolectric.buildActivity(HomeSearchActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        // With no history yet, the history title is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.layout_history_title_search).getVisibility());
        click(a.findViewById(R.id.btn_go_search_home));
        assertEquals(app.getString(R.string.search_hint_home), ShadowToast.getTextOfLatestToast());

        searchFor(a, "歌手");
        assertTrue(shows(a, "校园歌手大赛"));
        searchFor(a, "植树");
        assertTrue(shows(a, "春季植树志愿活动"));
        // Searching for the first keyword again moves it to the front without adding a second
        // entry, giving "歌手;植树;".
        searchFor(a, "歌手");
        assertTrue(shows(a, "校园歌手大赛"));
        assertEquals("歌手;植树;", history(a));
        RecyclerView results = a.findViewById(R.id.recyclerview_search_home);
        click(results.getChildAt(0));
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(ActDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("A1001", detail.getStringExtra("actId"));

        // Built without an intent, this second screen reads the history the first one saved.
        HomeSearchActivity b = Robolectric.buildActivity(HomeSearchActivity.class).setup().get();
        assertEquals("歌手;植树;", history(b));
        // Child 1 is the second keyword; clicking it searches for it and moves it to the front.
        click(((LinearLayout) b.findViewById(R.id.layout_history_search)).getChildAt(1));
        assertTrue(shows(b, "春季植树志愿活动"));
        assertEquals("植树;歌手;", history(b));
        searchFor(b, "合唱");
        // "" means the results list has no rows.
        assertTrue(shows(b, ""));
        assertEquals(app.getString(R.string.search_empty_home), ShadowToast.getTextOfLatestToast());

        click(b.findViewById(R.id.btn_clear_history_search));
        assertEquals("", history(b));
        assertEquals(View.GONE, b.findViewById(R.id.layout_history_title_search).getVisibility());
        // Clearing also empties the stored history, not just the view.
        assertTrue(Session.getAllSearchHistory().isEmpty());
    }
}
