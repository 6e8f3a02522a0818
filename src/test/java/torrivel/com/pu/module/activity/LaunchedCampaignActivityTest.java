package torrivel.com.pu.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static torrivel.com.pu.module.activity.Organise.click;
import static torrivel.com.pu.module.activity.Organise.follow;
import static torrivel.com.pu.module.activity.Organise.pick;
import static torrivel.com.pu.module.activity.Organise.row;
import static torrivel.com.pu.module.activity.Organise.tapInDialog;
import static torrivel.com.pu.module.activity.Organise.toast;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocationClient;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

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
import torrivel.com.pu.common.utils.GDLocationUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.module.activity.view.AMapLocationActivity;
import torrivel.com.pu.module.activity.view.LaunchedCampaignActivity;
import torrivel.com.pu.module.activity.view.LaunchedCampaignThreeActivity;
import torrivel.com.pu.module.activity.view.LaunchedCampaignTwoActivity;
import torrivel.com.pu.module.activity.view.MyActivityManagementActivity;

@RunWith(RobolectricTestRunner.class)
public class LaunchedCampaignActivityTest {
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

    private static void set(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static void refuses(Activity a, String message) throws InterruptedException {
        if (a instanceof LaunchedCampaignThreeActivity) {
            Thread.sleep(3000); // step three takes one tap per 3 s of wall-clock time
        }
        click(a.findViewById(R.id.btn_next));
        assertTrue(message, toast(message));
    }

    /**
     * Opens the map screen where the host has a GPS fix (AMap gives none here, so GDLocationUtil
     * hands over the device's last location) and confirms it, returning its result to the caller.
     */
    static void locate(Activity caller, double lat, double lng) {
        Intent toMap = shadowOf(caller).getNextStartedActivityForResult().intent;
        AMapLocationClient.updatePrivacyShow(caller, true, true);
        AMapLocationClient.updatePrivacyAgree(caller, true);
        LocationManager lm = (LocationManager) caller.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        here.setTime(System.currentTimeMillis());
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        AMapLocationActivity map = Robolectric.buildActivity(AMapLocationActivity.class, toMap).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(GDLocationUtil.FALLBACK_MS));
        click(map.findViewById(R.id.btn_confirm_location));
        shadowOf(caller).receiveResult(toMap, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    @Test
    public void newLaunchGoesThroughThreeStepsRefusingMissingFieldsAndIsStored() throws Exception {
        MyActivityManagementActivity list = MyActivityManagementActivityTest.openList();
        click(list.findViewById(R.id.tv_right_header));
        LaunchedCampaignActivity one = follow(list, LaunchedCampaignActivity.class);

        refuses(one, "请上传活动logo！");
        click(one.findViewById(R.id.iv_act_logo));
        File logo = File.createTempFile("logo", ".jpg");
        Files.write(logo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setPath(logo.getPath());
        media.setRealPath(logo.getPath());
        shadowOf(one).receiveResult(shadowOf(one).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(media))));
        refuses(one, "请输入活动名称！");
        set(one, R.id.et_act_title, "机器人大赛");
        set(one, R.id.et_act_introduction, "设计并操控机器人完成任务。");
        refuses(one, "请选择活动级别！");
        click(one.findViewById(R.id.ll_act_level));
        pick(1);
        refuses(one, "请选择可参与院系！");
        click(one.findViewById(R.id.ll_act_college));
        pick(0, 1);
        assertEquals("计算机学院,外国语学院", ((TextView) one.findViewById(R.id.tv_act_college)).getText().toString());
        refuses(one, "请选择报名开始时间！");
        set(one, R.id.tv_sign_start, "2024-07-01 08:00");
        set(one, R.id.tv_sign_end, "2024-06-30 08:00");
        set(one, R.id.tv_act_start, "2024-07-10 09:00");
        set(one, R.id.tv_act_end, "2024-07-10 17:00");
        refuses(one, "报名结束时间应晚于报名开始时间！");
        set(one, R.id.tv_sign_end, "2024-07-05 18:00");
        refuses(one, "请输入活动地点！");
        set(one, R.id.et_act_site, "工程训练中心");
        click(one.findViewById(R.id.btn_next));
        LaunchedCampaignTwoActivity two = follow(one, LaunchedCampaignTwoActivity.class);

        refuses(two, "请选择活动归属部落！");
        click(two.findViewById(R.id.ll_check_person));
        assertTrue(toast("请先选择活动归属部落！"));
        click(two.findViewById(R.id.ll_group));
        pick(0);
        refuses(two, "请选择活动分类!");
        click(two.findViewById(R.id.ll_act_type));
        tapInDialog("确定");
        assertEquals("文体活动 竞赛 ", ((TextView) two.findViewById(R.id.tv_act_type)).getText().toString());
        refuses(two, "请选择活动标签!");
        click(two.findViewById(R.id.ll_lable));
        pick(3);
        refuses(two, "请选择审核人!");
        click(two.findViewById(R.id.ll_check_person));
        pick(1);
        click(two.findViewById(R.id.btn_next));
        Intent toThree = shadowOf(two).getNextStartedActivityForResult().intent;
        LaunchedCampaignThreeActivity three = Robolectric.buildActivity(LaunchedCampaignThreeActivity.class, toThree).setup().get();

        refuses(three, "请勾选报名方式！");
        click(three.findViewById(R.id.rb_shenhe));
        click(three.findViewById(R.id.locationSigned_radioBtn));
        refuses(three, "请跳转地图定位获取准确位置！");
        click(three.findViewById(R.id.loaciotnAddressImage_ll));
        locate(three, 30.2741, 120.1551);
        assertEquals("30.2741,120.1551", ((EditText) three.findViewById(R.id.loaciotnAddress_tv)).getText().toString());
        refuses(three, "请选择打卡范围！");
        click(three.findViewById(R.id.ll_xuanzefanwei));
        pick(1);
        Thread.sleep(3000);
        click(three.findViewById(R.id.btn_next));
        assertTrue(TestServer.await(() -> three.isFinishing() && two.isFinishing() && one.isFinishing()));

        RecyclerView rv = MyActivityManagementActivityTest.openList().findViewById(R.id.rv_my_activity_management);
        assertTrue(TestServer.await(() -> rv.getAdapter().getItemCount() == 4));
        assertEquals("机器人大赛", ((TextView) row(rv, 3).findViewById(R.id.tv_title)).getText().toString());
        assertEquals(R.drawable.daishenhe, shadowOf(row(rv, 3).findViewById(R.id.iv_state_act_management).getBackground()).getCreatedFromResId());
    }
}
