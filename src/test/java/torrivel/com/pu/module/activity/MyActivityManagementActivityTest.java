package torrivel.com.pu.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torrivel.com.pu.module.activity.Organise.click;
import static torrivel.com.pu.module.activity.Organise.follow;
import static torrivel.com.pu.module.activity.Organise.row;
import static torrivel.com.pu.module.activity.Organise.toast;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.ButterKnifeClicks;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import torrivel.com.pu.R;
import torrivel.com.pu.TestServer;
import torrivel.com.pu.common.utils.PageJumpUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.module.activity.bean.ActInfoVO;
import torrivel.com.pu.module.activity.view.LaunchedCampaignActivity;
import torrivel.com.pu.module.activity.view.MembersManagementActivity;
import torrivel.com.pu.module.activity.view.ModifyActActivity;
import torrivel.com.pu.module.activity.view.MyActivityManagementActivity;
import torrivel.com.pu.module.activity.view.UploadAttachmentActivity;

@RunWith(RobolectricTestRunner.class)
public class MyActivityManagementActivityTest {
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

    static MyActivityManagementActivity openList() {
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(PageJumpUtil.pageJump(home, "0", "myActivityManagement", "", ""));
        MyActivityManagementActivity list = follow(home, MyActivityManagementActivity.class);
        RecyclerView rv = list.findViewById(R.id.rv_my_activity_management);
        assertTrue(TestServer.await(() -> rv.getAdapter().getItemCount() > 0));
        return list;
    }

    /** Opens a row's action panel (the first tap only folds it, as the adapter toggles) and taps an action. */
    static void action(RecyclerView rv, int position, int actionId) {
        View row = row(rv, position);
        click(row.findViewById(R.id.ll_item_act_manageMent));
        click(row.findViewById(R.id.ll_item_act_manageMent));
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_function_act_management).getVisibility());
        click(row.findViewById(actionId));
    }

    @Test
    public void listShowsTheUsersActivitiesWithStateAndRowActionsFollowIt() {
        MyActivityManagementActivity list = openList();
        RecyclerView rv = list.findViewById(R.id.rv_my_activity_management);
        assertEquals(3, rv.getAdapter().getItemCount());
        int[] icons = {R.drawable.daishenhe, R.mipmap.wait_sign_icon, R.mipmap.gived_hours_icon};
        String[] titles = {"编程马拉松", "摄影作品展", "迎新晚会"};
        for (int i = 0; i < 3; i++) {
            View row = row(rv, i);
            assertEquals(titles[i], ((android.widget.TextView) row.findViewById(R.id.tv_title)).getText().toString());
            assertEquals(icons[i], shadowOf(row.findViewById(R.id.iv_state_act_management).getBackground()).getCreatedFromResId());
        }
        // sign way "3" hides the activity code entry
        assertEquals(View.GONE, row(rv, 2).findViewById(R.id.activityCodeView).getVisibility());

        action(rv, 2, R.id.ll_modify_act);
        assertTrue(toast("活动当前状态无法操作！"));
        action(rv, 0, R.id.ll_members_management);
        assertTrue(toast("活动当前状态无法操作！"));

        action(rv, 1, R.id.ll_members_management);
        Intent members = shadowOf(list).getNextStartedActivity();
        assertEquals(MembersManagementActivity.class.getName(), members.getComponent().getClassName());
        assertEquals("A2002", members.getStringExtra("actId"));
        assertEquals("2", members.getStringExtra("signUpType"));
        click(row(rv, 1).findViewById(R.id.ll_shangchuanfujian));
        Intent upload = shadowOf(list).getNextStartedActivity();
        assertEquals(UploadAttachmentActivity.class.getName(), upload.getComponent().getClassName());

        // modify on a rejected or waiting activity loads it for the full editor
        action(rv, 0, R.id.ll_modify_act);
        assertTrue(TestServer.await(() -> shadowOf(list).peekNextStartedActivity() != null));
        ActInfoVO full = (ActInfoVO) follow(list, LaunchedCampaignActivity.class).getIntent().getSerializableExtra("actInfoVO");
        assertTrue(full.isCanModifyFullBoolean());
        assertEquals("A2001", full.getActId());
        assertEquals("计算机协会", full.getActGroupName());
        assertEquals("王老师", full.getActAuditorName());
        assertEquals("比赛,科技", full.getActLabelNames());

        // a tap on a row checks the current state: taking sign-ups opens the partial editor
        click(row(rv, 1));
        assertTrue(TestServer.await(() -> shadowOf(list).peekNextStartedActivity() != null));
        ActInfoVO part = (ActInfoVO) follow(list, ModifyActActivity.class).getIntent().getSerializableExtra("actInfoVO");
        assertFalse(part.isCanModifyFullBoolean());
        assertEquals("艺术楼展厅", part.getActSite());
    }
}
