package torrivel.com.pu.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torrivel.com.pu.module.activity.Organise.click;
import static torrivel.com.pu.module.activity.Organise.follow;
import static torrivel.com.pu.module.activity.Organise.pick;
import static torrivel.com.pu.module.activity.Organise.row;
import static torrivel.com.pu.module.activity.Organise.toast;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.atomic.AtomicReference;

import butterknife.internal.ButterKnifeClicks;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import torrivel.com.pu.R;
import torrivel.com.pu.TestServer;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.RespVO;
import torrivel.com.pu.module.activity.bean.ModifyLaucherActBean;
import torrivel.com.pu.module.activity.view.LaunchedCampaignActivity;
import torrivel.com.pu.module.activity.view.LaunchedCampaignThreeActivity;
import torrivel.com.pu.module.activity.view.LaunchedCampaignTwoActivity;
import torrivel.com.pu.module.activity.view.ModifyActActivity;
import torrivel.com.pu.module.activity.view.MyActivityManagementActivity;

@RunWith(RobolectricTestRunner.class)
public class ModifyActivityTest {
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

    /** The activity as the server now keeps it, read the way the editors read it. */
    private static ModifyLaucherActBean stored(String id) {
        AtomicReference<ModifyLaucherActBean> got = new AtomicReference<>();
        Api.getActivityEditDetail(Session.getLoginInfo(RuntimeEnvironment.getApplication()).getToken(), id, new Callback<RespVO<ModifyLaucherActBean>>() {
            @Override
            public void onResponse(Call<RespVO<ModifyLaucherActBean>> call, Response<RespVO<ModifyLaucherActBean>> response) {
                got.set(response.body().getData());
            }

            @Override
            public void onFailure(Call<RespVO<ModifyLaucherActBean>> call, Throwable t) {
                throw new AssertionError(t);
            }
        });
        assertTrue(TestServer.await(() -> got.get() != null));
        return got.get();
    }

    @Test
    public void fullEditRefillsTheThreeStepsAndUpdatesTheActivity() throws Exception {
        MyActivityManagementActivity list = MyActivityManagementActivityTest.openList();
        MyActivityManagementActivityTest.action(list.findViewById(R.id.rv_my_activity_management), 0, R.id.ll_modify_act);
        assertTrue(TestServer.await(() -> shadowOf(list).peekNextStartedActivity() != null));
        LaunchedCampaignActivity one = follow(list, LaunchedCampaignActivity.class);
        assertEquals("编程马拉松", ((TextView) one.findViewById(R.id.et_act_title)).getText().toString());
        assertEquals("计科2001班", ((TextView) one.findViewById(R.id.tv_act_class)).getText().toString());
        ((TextView) one.findViewById(R.id.et_act_title)).setText("编程马拉松（第二届）");
        click(one.findViewById(R.id.btn_next));
        LaunchedCampaignTwoActivity two = follow(one, LaunchedCampaignTwoActivity.class);

        // with two groups to choose from, the group the activity has stays chosen, so its reviewers open
        click(two.findViewById(R.id.ll_check_person));
        pick(1);
        assertEquals("陈老师", ((TextView) two.findViewById(R.id.tv_check_person)).getText().toString());
        click(two.findViewById(R.id.btn_next));
        Intent toThree = shadowOf(two).getNextStartedActivityForResult().intent;
        LaunchedCampaignThreeActivity three = Robolectric.buildActivity(LaunchedCampaignThreeActivity.class, toThree).setup().get();
        assertTrue(((android.widget.RadioButton) three.findViewById(R.id.rb_shenhe)).isChecked());
        Thread.sleep(3000); // step three takes one tap per 3 s of wall-clock time
        click(three.findViewById(R.id.btn_next));
        assertTrue(TestServer.await(() -> three.isFinishing() && two.isFinishing() && one.isFinishing()));

        ModifyLaucherActBean a = stored("A2001");
        assertEquals("编程马拉松（第二届）", a.getTitle());
        assertEquals("陈老师", a.getCurrentAuditName());
        assertEquals("t2,t4", a.getTagIds());
        assertEquals("k1", a.getAllowClassIds());
    }

    @Test
    public void partialEditChecksTimesAndPlaceAndSaves() throws Exception {
        MyActivityManagementActivity list = MyActivityManagementActivityTest.openList();
        RecyclerView rv = list.findViewById(R.id.rv_my_activity_management);
        click(row(rv, 1));
        assertTrue(TestServer.await(() -> shadowOf(list).peekNextStartedActivity() != null));
        ModifyActActivity edit = follow(list, ModifyActActivity.class);
        TextView end = edit.findViewById(R.id.tv_act_end);
        end.setText("2024-05-22 13:00");
        click(edit.findViewById(R.id.btn_save));
        assertTrue(toast("活动结束时间应晚于活动开始时间！"));
        end.setText("2024-05-22 18:00");
        ((TextView) edit.findViewById(R.id.et_act_site)).setText("");
        click(edit.findViewById(R.id.btn_save));
        assertTrue(toast("请输入活动地点！"));
        ((TextView) edit.findViewById(R.id.et_act_site)).setText("图书馆一楼");

        click(edit.findViewById(R.id.ll_sign_place));
        LaunchedCampaignActivityTest.locate(edit, 30.279, 120.16);
        click(edit.findViewById(R.id.btn_save));
        assertTrue(toast("修改成功"));
        assertTrue(edit.isFinishing());

        ModifyLaucherActBean a = stored("A2002");
        assertEquals("图书馆一楼", a.getAddr());
        assertEquals("2024-05-22 18:00", a.getEndTime());
        assertEquals("30.279,120.16", a.getSignUpPlace());
        assertEquals("30.279", a.getSignUpLat());
    }
}
