/*
 * Walks the "my groups" flow: from the group home it follows the "更多" (more) entry to the full
 * list, checks that scrolling loads a second page, opens one group's detail and toggles membership
 * and collection. Screen text is read through the GroupTests helpers find, next and texts. The
 * server keeps the membership change between the two join clicks, so the member count on the
 * detail page goes from 2 to 1 and back to 2.
 */
package torrivel.com.pu.module.mine.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torrivel.com.pu.TestServer.click;
import static torrivel.com.pu.module.group.GroupTests.find;
import static torrivel.com.pu.module.group.GroupTests.next;
import static torrivel.com.pu.module.group.GroupTests.texts;

import android.os.Looper;
import android.view.View;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.ButterKnifeClicks;
import torrivel.com.pu.TestServer;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.module.group.GroupTests;
import torrivel.com.pu.module.group.detail.GroupDetailActivity;
import torrivel.com.pu.module.group.main.GroupMainActivity;

@RunWith(RobolectricTestRunner.class)
public class MyGroupActivityTest {

    @Before
    public void setUp() {
        TestServer.fresh();
        ButterKnifeClicks.enable();
        // Every test here runs as student 2020001.
        TestServer.signIn("2020001", "123456");
    }

    @After
    public void signOut() {
        Session.logout(RuntimeEnvironment.getApplication());
    }

    @Test
    public void myGroupsListAndPageAndAGroupsDetailLeavesJoinsAndCollects() {
        GroupMainActivity home = GroupTests.openGroupHome();
        // The "更多" entry appears only after the group home's data has arrived.
        assertTrue(TestServer.await(() -> find(home.mGroupRecyclerView, "更多") != null));
        click(find(home.mGroupRecyclerView, "更多"));
        MyGroupActivity a = Robolectric.buildActivity(MyGroupActivity.class, next(home, MyGroupActivity.class)).setup().get();
        // The first page holds 20 groups; scrolling to the last of them (position 19) loads the
        // next page, which brings the total to 22, so the second page holds 2.
        assertTrue(TestServer.await(() -> a.recyclerView.getAdapter().getItemCount() == 20));
        a.recyclerView.scrollToPosition(19);
        assertTrue(TestServer.await(() -> a.recyclerView.getAdapter().getItemCount() == 22));
        a.recyclerView.scrollToPosition(21);
        // Idling lets the list bind the rows at the new position before texts reads them.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> end = texts(a.recyclerView);
        // The last four texts are the name and member count of each of the last two groups.
        assertEquals(Arrays.asList("心理协会", "2人", "模拟联合国", "1人"), end.subList(end.size() - 4, end.size()));

        a.recyclerView.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        // find returns the title's text view; the click goes to its parent, the row view.
        click((View) find(a.recyclerView, "吉他社").getParent());
        GroupDetailActivity d = Robolectric.buildActivity(GroupDetailActivity.class, next(a, GroupDetailActivity.class)).setup().get();
        View page = d.findViewById(android.R.id.content);
        assertTrue(TestServer.await(() -> texts(page).contains("吉他社")));
        // texts lists the page's visible text in order, so this one check covers the header, the
        // member list, activities and albums.
        assertEquals(Arrays.asList("部落详情", "吉他社", "2人", "吉他社欢迎你的加入", "退出部落", "收藏", "成员", "张三", "李四",
                "活动", "校园歌手大赛", "相册", "迎新晚会（0）"), texts(page));

        // The user is already a member, so the first click leaves: the count drops from 2 to 1 and
        // the button switches to its join label.
        click(d.mJoinBtn);
        assertTrue(TestServer.await(() -> texts(page).contains("1人")));
        assertEquals("已退出部落", ShadowToast.getTextOfLatestToast());
        assertEquals("加入部落", d.mJoinBtn.getText().toString());
        click(d.mJoinBtn);
        assertTrue(TestServer.await(() -> texts(page).contains("2人")));
        assertEquals(Arrays.asList("加入成功", "退出部落"), Arrays.asList(ShadowToast.getTextOfLatestToast(), d.mJoinBtn.getText().toString()));
        // Collecting flips the button to its cancel-collect label and shows a success toast.
        click(d.mCollectBtn);
        assertTrue(TestServer.await(() -> "取消收藏".equals(d.mCollectBtn.getText().toString())));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
    }
}
