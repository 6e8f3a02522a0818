/*
 * Robolectric tests of the group home list, which holds a star-group block, the user's groups and
 * a paged list of school groups with a filter drawer. The helpers cover several steps: reading the
 * adapter count, scrolling with a main-looper idle so rows bind, tapping tags in the drawer's tag
 * layouts and confirming the filter. Another helper lets the drawer's slide settle, since no
 * frames are drawn. The tests check the first page, loading more, filtering, and opening a group's
 * detail and search. They also check that the next page keeps the filter the list was last loaded
 * with, ignoring unconfirmed drawer picks.
 */
package torrivel.com.pu.module.group.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torrivel.com.pu.TestServer.click;
import static torrivel.com.pu.module.group.GroupTests.find;
import static torrivel.com.pu.module.group.GroupTests.next;
import static torrivel.com.pu.module.group.GroupTests.texts;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import butterknife.internal.ButterKnifeClicks;
import torrivel.com.pu.TestServer;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.module.group.detail.GroupDetailActivity;
import torrivel.com.pu.module.group.GroupTests;
import torrivel.com.pu.module.search.view.GroupSearchActivity;

@RunWith(RobolectricTestRunner.class)
public class GroupMainActivityTest {

    @Before
    public void setUp() {
        TestServer.fresh();
        ButterKnifeClicks.enable();
        TestServer.signIn("2020001", "123456");
    }

    @After
    public void signOut() {
        Session.logout(RuntimeEnvironment.getApplication());
    }

    private static int count(GroupMainActivity a) {
        // The count includes the header rows and the load-more footer, not only groups.
        return a.mGroupRecyclerView.getAdapter().getItemCount();
    }

    /** Scrolls to the end, which asks for the next page, and waits for the rows to reach rows. */
    private static void loadMore(GroupMainActivity a, int rows) {
        // Scrolling to the last item asks for the next page. The count is polled until it equals
        // rows, then scrollTo idles so the new rows bind.
        a.mGroupRecyclerView.scrollToPosition(count(a) - 1);
        assertTrue(TestServer.await(() -> count(a) == rows));
        scrollTo(a, count(a) - 1);
    }

    private static void scrollTo(GroupMainActivity a, int position) {
        a.mGroupRecyclerView.scrollToPosition(position);
        // Idling the main looper runs the pending layout, so the rows near position are bound and
        // their texts can be read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks tag position of a drawer tag group. */
    private static void tag(View tagLayout, int position) {
        // The position is the tag's child index within that tag layout.
        click(((android.view.ViewGroup) tagLayout).getChildAt(position));
    }

    /** Confirms the drawer's filter; waits for the school groups to start with first and the drawer to close. */
    private static void confirmFilter(GroupMainActivity a, int rows, String first) {
        click(a.mFilterConfirmBtn);
        assertTrue(TestServer.await(() -> {
            ((LinearLayoutManager) a.mGroupRecyclerView.getLayoutManager()).scrollToPositionWithOffset(2, 0); // school title on top
            shadowOf(Looper.getMainLooper()).idle();
            // indexOf is 0 only when first is the first text after the filter label.
            return count(a) == rows && schoolGroups(a).indexOf(first) == 0;
        }));
        // A confirmed filter must leave the drawer closed.
        assertFalse(settled(a));
    }

    private static List<String> schoolGroups(GroupMainActivity a) {
        List<String> shown = shown(a);
        // The school list is every shown text after the filter label. If the label is not shown,
        // indexOf gives -1 and the sublist starts at 0.
        return shown.subList(shown.indexOf("筛选") + 1, shown.size());
    }

    /** Lets the drawer's slide finish (views are not drawn here) and tells whether it is open. */
    private static boolean settled(GroupMainActivity a) {
        // A second of looper time lets the drawer's timers run. computeScroll is called by hand
        // because it normally runs while drawing, and the last idle handles whatever that posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.mDrawerLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        return a.mDrawerLayout.isDrawerOpen(Gravity.RIGHT);
    }

    private static List<String> shown(GroupMainActivity a) {
        return texts(a.mGroupRecyclerView);
    }

    @Test
    public void homeShowsStarMyAndSchoolGroupsPagesFiltersAndOpensDetailAndSearch() {
        GroupMainActivity a = GroupTests.openGroupHome();
        // star group, my groups, school title, 20 school groups, load-more footer
        assertTrue(TestServer.await(() -> count(a) == 3 + 20 + 1 && shown(a).contains("明星部落")));
        List<String> top = shown(a);
        assertEquals(Arrays.asList("明星部落", "本周活跃度前三", "围棋社", "跆拳道社", "棋牌社", "我的部落", "更多", "吉他社", "街舞社"), top.subList(0, 9));
        // The first page holds 20 school groups, so a group from the second page is absent, and
        // the empty text for my groups is not shown.
        assertTrue(top.contains("环保协会") && !top.contains("心理协会") && !top.contains("还没有加入部落"));

        // The second page adds 5 groups: 25 groups plus three header rows and the footer give 29.
        loadMore(a, 3 + 25 + 1);
        List<String> end = shown(a);
        // Each school row shows a name and then a member count, and the footer text closes the
        // list.
        assertEquals(Arrays.asList("心理协会", "2人", "模拟联合国", "1人", "足球俱乐部", "0人", "读书会", "0人", "棋牌社", "1人", "没有更多了"),
                end.subList(end.size() - 11, end.size()));

        scrollTo(a, 0);
        click(find(a.mGroupRecyclerView, "筛选"));
        assertTrue(settled(a));
        tag(a.tflTag1, 0); // 校级组织
        tag(a.tflTag2, 1); // 学术类; order stays on the preselected 活跃度
        // The filtered list has 6 school groups, so 3 headers, 6 rows and the footer make 10
        // items.
        confirmFilter(a, 3 + 6 + 1, "摄影协会");
        assertEquals(Arrays.asList("摄影协会", "1人", "机器人协会", "1人", "创业协会", "1人", "志愿者协会", "1人", "电竞社", "1人", "足球俱乐部", "0人", "没有更多了"),
                schoolGroups(a));

        // The click goes to the parent row of the name label. The expected detail is g11, passed
        // as the group_id extra.
        click((View) find(a.mGroupRecyclerView, "机器人协会").getParent());
        assertEquals("g11", next(a, GroupDetailActivity.class).getStringExtra("group_id"));
        click(find(a.mToolbar, "搜索"));
        next(a, GroupSearchActivity.class);
    }

    @Test
    public void loadMoreGoesOnWithTheFilterOfTheShownFirstPageNotTheDrawerSelection() {
        GroupMainActivity a = GroupTests.openGroupHome();
        // 24 items means 3 headers, 20 groups and the footer. The wait also needs three tags in
        // the sort group, so index 2 exists.
        assertTrue(TestServer.await(() -> count(a) == 24 && a.tflTag4.getChildCount() == 3));
        click(find(a.mGroupRecyclerView, "筛选"));
        assertTrue(settled(a));
        tag(a.tflTag4, 2); // 最新: newest first
        confirmFilter(a, 24, "棋牌社");
        // picked in the drawer but not confirmed: the pages go on as shown
        click(find(a.mGroupRecyclerView, "筛选"));
        // These picks are made in the drawer, then dropped by cancel, which must close the drawer.
        tag(a.tflTag1, 1);
        tag(a.tflTag4, 1);
        click(a.mFilterCancelBtn);
        assertFalse(settled(a));
        // The next page must follow the confirmed newest-first order, giving 29 items with the
        // footer.
        loadMore(a, 29);
        List<String> end = shown(a);
        assertEquals(Arrays.asList("动漫社", "2人", "篮球俱乐部", "1人", "摄影协会", "1人", "街舞社", "1人", "吉他社", "2人", "没有更多了"),
                end.subList(end.size() - 11, end.size()));
    }
}
