/*
 * Drives the group search screen under Robolectric: opened from the group home toolbar, it
 * searches by keyword, checks the results and the no-match message, keeps keywords as history
 * across activities, opens a group from a result and clears the history. Each test starts signed
 * in on a fresh test server, and signOut clears the history so the next test again finds it empty.
 */
package torrivel.com.pu.module.search.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static torrivel.com.pu.TestServer.click;
import static torrivel.com.pu.module.group.GroupTests.find;
import static torrivel.com.pu.module.group.GroupTests.next;
import static torrivel.com.pu.module.group.GroupTests.texts;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import butterknife.internal.ButterKnifeClicks;
import torrivel.com.pu.R;
import torrivel.com.pu.TestServer;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.module.group.GroupTests;
import torrivel.com.pu.module.group.detail.GroupDetailActivity;
import torrivel.com.pu.module.group.main.GroupMainActivity;

@RunWith(RobolectricTestRunner.class)
public class GroupSearchActivityTest {

    @Before
    public void setUp() {
        TestServer.fresh();
        ButterKnifeClicks.enable();
        TestServer.signIn("2020001", "123456");
    }

    @After
    public void signOut() {
        Session.clearAllGroupSearchHistory();
        Session.logout(RuntimeEnvironment.getApplication());
    }

    private static void search(GroupSearchActivity a, String keyword) {
        a.mKeywordEt.setText(keyword);
        click(a.findViewById(R.id.tv_group_search_go));
    }

    private static boolean results(GroupSearchActivity a, String... names) {
        // True when the result list's texts include every given name; containsAll ignores order
        // and extra rows, so each name only has to appear somewhere.
        return texts(a.findViewById(R.id.recyclerview_group_search)).containsAll(Arrays.asList(names));
    }

    @Test
    public void searchFindsGroupsByNameKeepsTheHistoryAndOpensAGroup() {
        GroupMainActivity home = GroupTests.openGroupHome();
        click(find(home.mToolbar, "搜索"));
        Intent open = next(home, GroupSearchActivity.class);
        GroupSearchActivity a = Robolectric.buildActivity(GroupSearchActivity.class, open).setup().get();
        assertEquals(Collections.emptyList(), texts(a.mHistoryTfl));
        search(a, "协会");
        assertTrue(TestServer.await(() -> results(a, "摄影协会", "1人", "志愿者协会")));
        // The adapter must hold exactly 8 items for this keyword, though results only checks three
        // of its texts.
        assertEquals(8, ((RecyclerView) a.findViewById(R.id.recyclerview_group_search)).getAdapter().getItemCount());
        search(a, "没有这个");
        assertTrue(TestServer.await(() -> results(a, "没有找到相关部落")));
        // Keywords are kept in search order, "协会" first and then "没有这个"; a search that matched
        // nothing is kept too.
        assertEquals(Arrays.asList("协会", "没有这个"), texts(a.mHistoryTfl));

        // A new activity built from the same Intent shows the same history, so the history lives
        // outside the activity.
        GroupSearchActivity again = Robolectric.buildActivity(GroupSearchActivity.class, open).setup().get();
        assertEquals(Arrays.asList("协会", "没有这个"), texts(again.mHistoryTfl));
        click(again.mHistoryTfl.getChildAt(0));
        assertTrue(TestServer.await(() -> results(again, "志愿者协会")));
        // Searching "协会" again from its chip moves it to the end instead of adding a second entry:
        // [协会, 没有这个] becomes [没有这个, 协会].
        assertEquals(Arrays.asList("没有这个", "协会"), texts(again.mHistoryTfl));
        click((View) find(again.findViewById(R.id.recyclerview_group_search), "志愿者协会").getParent());
        assertEquals("g07", next(again, GroupDetailActivity.class).getStringExtra("group_id"));
        click(again.findViewById(R.id.tv_group_search_clear));
        assertEquals(Collections.emptyList(), texts(again.mHistoryTfl));
    }
}
