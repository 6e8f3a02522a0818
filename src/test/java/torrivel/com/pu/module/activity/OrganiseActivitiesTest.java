/*
 * Robolectric tests of managing one's own activities. setUp signs in, opens the management list
 * through PageJumpUtil's "myActivityManagement" key, and waits for its rows. Each test then walks
 * the screens a user would, following each recorded start with follow or followForResult and
 * handing results back with receiveResult. Static helpers tap with a delay on step three's next
 * button, wait for toasts, pick in list dialogs, set a GPS fix for the map screen, show the
 * scanner an upload code, and read back through Api what the server stored. The session is logged
 * out after each test.
 */
package torrivel.com.pu.module.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager.widget.ViewPager;

import cn.bingoogolapple.qrcode.zxing.ZXingView;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.Gson;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import butterknife.internal.ButterKnifeClicks;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import torrivel.com.pu.R;
import torrivel.com.pu.TestServer;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.GDLocationUtil;
import torrivel.com.pu.common.utils.PageJumpUtil;
import torrivel.com.pu.common.utils.QRcodeUtils;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.ManagementActivityVo;
import torrivel.com.pu.data.vo.MemberListVo;
import torrivel.com.pu.module.activity.adapter.MyActivityManagementAdapter;
import torrivel.com.pu.module.activity.bean.ActInfoVO;
import torrivel.com.pu.module.activity.bean.ModifyLaucherActBean;
import torrivel.com.pu.module.activity.view.*;
import torrivel.com.pu.module.qrcode.QRCodeScanActivity;

/** Jobs 17-20: my activities, launching in three steps, full and partial edits, members, attachments. */
@RunWith(RobolectricTestRunner.class)
public class OrganiseActivitiesTest {
    /**
     * Set in setUp and shared by row and action; rv is the management list's RecyclerView.
     */
    private MyActivityManagementActivity list;
    private RecyclerView rv;

    @Before
    public void setUp() {
        TestServer.fresh();
        ButterKnifeClicks.enable();
        TestServer.signIn("2020001", "123456");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(PageJumpUtil.pageJump(home, "0", "myActivityManagement", "", ""));
        list = follow(home, MyActivityManagementActivity.class);
        rv = list.findViewById(R.id.rv_my_activity_management);
        // The list fills after the screen opens, so its count is polled until at least one row is
        // there.
        assertTrue(TestServer.await(() -> rv.getAdapter().getItemCount() > 0));
    }

    @After
    public void signOut() {
        // Ends the session that setUp signed in with.
        Session.logout(RuntimeEnvironment.getApplication());
    }

    /** Taps after the double-click window; step three takes one tap per 3 s of wall-clock time. */
    static void click(View view) {
        // The delay applies only when the view belongs to step three and is its next button; every
        // other tap goes straight to TestServer.click.
        if (view.getContext() instanceof LaunchedCampaignThreeActivity && view.getId() == R.id.btn_next) {
            try {
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        TestServer.click(view);
    }

    /**
     * Passes as soon as the latest toast has this text, so a toast left from an earlier step with
     * the same text would satisfy it too.
     */
    static boolean toast(String text) {
        return TestServer.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Taps next and expects the refusal. The message doubles as the assertion's failure text,
     * naming the check that did not fire.
     */
    static void refuses(Activity a, String message) {
        click(a.findViewById(R.id.btn_next));
        assertTrue(message, toast(message));
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Writes the text directly and bypasses any picker, which is how the tests enter times, titles
     * and places.
     */
    static void set(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Opens the screen the last one started (waiting for it), as the system would. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        // peekNextStartedActivity leaves the intent in place while waiting, and
        // getNextStartedActivity then removes it, so the following call sees the next start. The
        // class check fails the test if a different screen was started.
        assertTrue(TestServer.await(() -> shadowOf(from).peekNextStartedActivity() != null));
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static <T extends Activity> T followForResult(Activity from, Class<T> type) {
        // Unlike follow, this neither waits nor checks the class. The next for-result start must
        // already be recorded, or reading its intent throws NullPointerException.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivityForResult().intent).setup().get();
    }

    /** Taps a view until its list dialog shows: the screen's lists arrive from the server after it opens. */
    static void open(View v) {
        // The tap is repeated on every poll, so a view that ignores taps until its list has loaded
        // keeps being tapped until the dialog shows.
        assertTrue(TestServer.await(() -> {
            click(v);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing();
        }));
    }

    /** Taps entries of the latest list dialog; a multiple choice is then confirmed (or cancelled). */
    static void pick(boolean confirm, int... positions) {
        assertTrue(TestServer.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Each position is clicked through the dialog's shadow; in a multiple-choice list every
        // click toggles that entry.
        for (int p : positions) {
            shadowOf(dialog).clickOnItem(p);
        }
        // Only a multiple-choice list gets a button press, positive to confirm or negative to
        // cancel; other lists are left to react to the item click alone.
        if (dialog.getListView().getChoiceMode() == AbsListView.CHOICE_MODE_MULTIPLE) {
            dialog.getButton(confirm ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        }
        // Idling the main looper runs whatever the dialog or its listeners posted before the test
        // goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The common case, in which picks are confirmed.
     */
    static void pick(int... positions) {
        pick(true, positions);
    }

    /**
     * Depth-first search for the first TextView whose text equals the string, comparing characters
     * so styled text matches too. It returns null when no view in the tree has it.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Lays the list out at 1080 by 4000 so rows are bound and findViewHolderForAdapterPosition
     * finds them. A position with no bound holder throws NullPointerException.
     */
    View row(int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens a row's action panel (the first tap only folds it, as the adapter toggles) and taps an action. */
    void action(int position, int actionId) {
        click(row(position).findViewById(R.id.ll_item_act_manageMent));
        click(row(position).findViewById(R.id.ll_item_act_manageMent));
        click(row(position).findViewById(actionId));
    }

    /** The map screen where the host has a GPS fix (AMap gives none here; GDLocationUtil takes the device's). */
    static void locate(Activity caller, double lat, double lng) {
        // The map intent is taken first so it leaves the recorded starts. The privacy calls and
        // the stored fix must precede building the map screen. The looper then runs for
        // GDLocationUtil.FALLBACK_MS so the fix is read before confirm is tapped, and the map's
        // result code and intent are handed to the caller.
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

    static ModifyLaucherActBean stored(String id) {
        // A list holds the answer because the anonymous callback can only change objects held in
        // effectively final locals.
        List<ModifyLaucherActBean> got = new ArrayList<>();
        Api.getActivityEditDetail(Session.getLoginInfo(RuntimeEnvironment.getApplication()).getToken(), id, new retrofit2.Callback<torrivel.com.pu.data.vo.RespVO<ModifyLaucherActBean>>() {
            @Override
            public void onResponse(retrofit2.Call<torrivel.com.pu.data.vo.RespVO<ModifyLaucherActBean>> call, retrofit2.Response<torrivel.com.pu.data.vo.RespVO<ModifyLaucherActBean>> response) {
                got.add(response.body().getData());
            }

            @Override
            public void onFailure(retrofit2.Call<torrivel.com.pu.data.vo.RespVO<ModifyLaucherActBean>> call, Throwable t) {
                // A failed request becomes an AssertionError thrown from the callback.
                throw new AssertionError(t);
            }
        });
        // Waits for the callback, then returns the activity as the server's edit detail gives it.
        assertTrue(TestServer.await(() -> !got.isEmpty()));
        return got.get(0);
    }

    /** Shows the scanner the code the computer's upload page displays. */
    static void scan(QRCodeScanActivity scanner, String uuid) {
        ((ZXingView) scanner.findViewById(R.id.mZXingView)).decodeQRCode(QRcodeUtils.setupQRcode("pugt://attachment.upload/" + uuid, scanner));
        // The main looper is idled so work posted by the decode runs before the next step reads
        // what the scan started.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listShowsTheUsersActivitiesWithStateAndRowActionsFollowIt() {
        // Three activities in three states. Each row's state icon is checked by the resource it
        // was created from, read from the drawable's shadow.
        assertEquals(3, rv.getAdapter().getItemCount());
        int[] icons = {R.drawable.daishenhe, R.mipmap.wait_sign_icon, R.mipmap.gived_hours_icon};
        String[] titles = {"编程马拉松", "摄影作品展", "迎新晚会"};
        for (int i = 0; i < 3; i++) {
            assertEquals(titles[i], ((TextView) row(i).findViewById(R.id.tv_title)).getText().toString());
            assertEquals(icons[i], shadowOf(row(i).findViewById(R.id.iv_state_act_management).getBackground()).getCreatedFromResId());
        }
        assertEquals(View.GONE, row(2).findViewById(R.id.activityCodeView).getVisibility()); // sign way "3"
        // Editing row 2 and managing members of row 0 are both refused in their states with the
        // same toast, and tapping row 2 itself asks for a refresh.
        action(2, R.id.ll_modify_act);
        assertTrue(toast("活动当前状态无法操作！"));
        action(0, R.id.ll_members_management);
        assertTrue(toast("活动当前状态无法操作！"));
        click(row(2));
        assertTrue(toast("当前活动不可操作，请刷新列表更新状态！"));
        action(1, R.id.ll_members_management);
        // Members management for row 1 opens with sign-up type "2", which the members test relies
        // on.
        assertEquals("2", follow(list, MembersManagementActivity.class).getIntent().getStringExtra("signUpType"));
        // No toggling here: the upload action is tapped on the panel that the previous action left
        // open for row 1.
        click(row(1).findViewById(R.id.ll_shangchuanfujian));
        assertEquals("A2002", follow(list, UploadAttachmentActivity.class).getIntent().getStringExtra("actId"));
        // a tap on a row reads the current state: taking sign-ups (1203) opens the partial editor
        click(row(1));
        // A false isCanModifyFullBoolean marks this editor as the partial one.
        assertFalse(((ActInfoVO) follow(list, ModifyActActivity.class).getIntent().getSerializableExtra("actInfoVO")).isCanModifyFullBoolean());
        click(row(0));
        // Row 0 instead opens the full three-step editor, with the reviewer's name carried in
        // "actInfoVO".
        assertEquals("王老师", ((ActInfoVO) follow(list, LaunchedCampaignActivity.class).getIntent().getSerializableExtra("actInfoVO")).getActAuditorName());
        // a row whose sign way the server left out shows the activity code entry
        ((MyActivityManagementAdapter) rv.getAdapter()).addData(Collections.singletonList(new Gson().fromJson("{\"id\":\"A2009\"}", ManagementActivityVo.class)));
        assertEquals(View.VISIBLE, row(3).findViewById(R.id.activityCodeView).getVisibility());
    }

    @Test
    public void newLaunchGoesThroughThreeStepsRefusingMissingFieldsAndIsStored() throws Exception {
        // The header's right view starts a new launch.
        click(list.findViewById(R.id.tv_right_header));
        LaunchedCampaignActivity one = follow(list, LaunchedCampaignActivity.class);
        // Each refusal names the next missing field, so the checks run in a fixed order: logo,
        // name, level, colleges, sign-up start, place. Moving a check changes which message comes
        // first.
        refuses(one, "请上传活动logo！");
        click(one.findViewById(R.id.iv_act_logo));
        LocalMedia logo = new LocalMedia();
        // A temporary file gives the picked logo a path that exists on disk.
        logo.setRealPath(File.createTempFile("logo", ".jpg").getPath());
        // The picker's result is handed back against the intent the logo tap started, in the form
        // PictureSelector.putIntentResult builds.
        shadowOf(one).receiveResult(shadowOf(one).getNextStartedActivity(), Activity.RESULT_OK,
                PictureSelector.putIntentResult(new ArrayList<>(Collections.singletonList(logo))));
        refuses(one, "请输入活动名称！");
        set(one, R.id.et_act_title, "机器人大赛");
        set(one, R.id.et_act_introduction, "设计并操控机器人完成任务。");
        refuses(one, "请选择活动级别！");
        open(one.findViewById(R.id.ll_act_level));
        pick(1);
        refuses(one, "请选择可参与院系！");
        open(one.findViewById(R.id.ll_act_college));
        // Ticking the first two colleges joins their names with a comma on screen; their ids are
        // later stored as "c1,c2".
        pick(0, 1);
        assertEquals("计算机学院,外国语学院", text(one, R.id.tv_act_college));
        refuses(one, "请选择报名开始时间！");
        set(one, R.id.tv_sign_start, "2024-07-01 08:00");
        set(one, R.id.tv_sign_end, "2024-07-05 18:00");
        set(one, R.id.tv_act_start, "2024-07-10 09:00");
        set(one, R.id.tv_act_end, "2024-07-10 17:00");
        // The four times were entered as text, so the next missing field reported is the place.
        refuses(one, "请输入活动地点！");
        set(one, R.id.et_act_site, "工程训练中心");
        click(one.findViewById(R.id.btn_next));
        LaunchedCampaignTwoActivity two = follow(one, LaunchedCampaignTwoActivity.class);

        refuses(two, "请选择活动归属部落！");
        click(two.findViewById(R.id.ll_check_person));
        // The reviewer list is refused until a group has been chosen.
        assertTrue(toast("请先选择活动归属部落！"));
        open(two.findViewById(R.id.ll_group));
        pick(0);
        refuses(two, "请选择活动分类!");
        click(two.findViewById(R.id.ll_act_type));
        // Confirming the type dialog without turning a wheel keeps each wheel's first entry; the
        // shown text has a space after every level.
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("文体活动 竞赛 ", text(two, R.id.tv_act_type));
        refuses(two, "请选择活动标签!");
        open(two.findViewById(R.id.ll_lable));
        pick(3);
        refuses(two, "请选择审核人!");
        open(two.findViewById(R.id.ll_check_person));
        pick(1);
        click(two.findViewById(R.id.btn_next));
        // Step two starts step three for a result, so followForResult is used here.
        LaunchedCampaignThreeActivity three = followForResult(two, LaunchedCampaignThreeActivity.class);

        refuses(three, "请勾选报名方式！");
        click(three.findViewById(R.id.rb_shenhe));
        click(three.findViewById(R.id.locationSigned_radioBtn));
        refuses(three, "请跳转地图定位获取准确位置！");
        click(three.findViewById(R.id.loaciotnAddressImage_ll));
        // The confirmed location is shown as latitude and longitude joined by a comma.
        locate(three, 30.2741, 120.1551);
        assertEquals("30.2741,120.1551", text(three, R.id.loaciotnAddress_tv));
        refuses(three, "请选择打卡范围！");
        click(three.findViewById(R.id.ll_xuanzefanwei)); // the ranges are fetched on each tap
        // The second range entry is the one later stored as "200".
        pick(1);
        click(three.findViewById(R.id.btn_next));
        // On success all three steps finish together.
        assertTrue(TestServer.await(() -> three.isFinishing() && two.isFinishing() && one.isFinishing()));

        // Reads the new activity back and compares title, college ids, reviewer and range with
        // what was entered.
        ModifyLaucherActBean a = stored("A3006");
        assertEquals("机器人大赛", a.getTitle());
        assertEquals("c1,c2", a.getAllowCollegeIds());
        assertEquals("陈老师", a.getCurrentAuditName());
        assertEquals("200", a.getSignUpR());
    }

    @Test
    public void fullEditKeepsTheGroupAcrossBackAndForthAndUpdatesTheActivity() {
        // Row 0 can be edited in full; its class comes pre-filled from the stored activity.
        action(0, R.id.ll_modify_act);
        LaunchedCampaignActivity one = follow(list, LaunchedCampaignActivity.class);
        assertEquals("计科2001班", text(one, R.id.tv_act_class));
        set(one, R.id.et_act_title, "编程马拉松（第二届）");
        click(one.findViewById(R.id.btn_next));
        LaunchedCampaignTwoActivity two = follow(one, LaunchedCampaignTwoActivity.class);
        // Step two's back button ends it. Its result is handed to step one by hand, with an intent
        // naming step two, as a system return would.
        click(two.findViewById(R.id.ll_back));
        shadowOf(one).receiveResult(new Intent(one, LaunchedCampaignTwoActivity.class), shadowOf(two).getResultCode(), shadowOf(two).getResultIntent());
        click(one.findViewById(R.id.btn_next));
        LaunchedCampaignTwoActivity again = follow(one, LaunchedCampaignTwoActivity.class);
        // with two groups to choose from, the activity's group stays chosen, so its reviewers open
        open(again.findViewById(R.id.ll_check_person));
        pick(1);
        // labels: the shown ones open ticked, all ticked shows "全部", a cancelled change is dropped
        open(again.findViewById(R.id.ll_lable));
        // Worked: the stored tags end as t1 to t4, so entries 1 and 3 opened ticked, and toggling
        // 0 and 2 completes all four.
        pick(0, 2);
        assertEquals("全部", text(again, R.id.tv_lable));
        open(again.findViewById(R.id.ll_lable));
        pick(false, 1);
        assertEquals("全部", text(again, R.id.tv_lable));
        click(again.findViewById(R.id.btn_next));
        LaunchedCampaignThreeActivity three = followForResult(again, LaunchedCampaignThreeActivity.class);
        // Step three opens with the stored sign-up way already checked.
        assertTrue(((android.widget.RadioButton) three.findViewById(R.id.rb_shenhe)).isChecked());
        click(three.findViewById(R.id.btn_next));
        assertTrue(TestServer.await(() -> three.isFinishing() && again.isFinishing() && one.isFinishing()));

        ModifyLaucherActBean a = stored("A2001");
        assertEquals("编程马拉松（第二届）", a.getTitle());
        assertEquals("陈老师", a.getCurrentAuditName());
        assertEquals("t1,t2,t3,t4", a.getTagIds());
        // The class is untouched by the edit and stays k1.
        assertEquals("k1", a.getAllowClassIds());
    }

    @Test
    public void anotherGroupDropsTheReviewerOfTheOldOne() {
        action(0, R.id.ll_modify_act);
        LaunchedCampaignActivity one = follow(list, LaunchedCampaignActivity.class);
        click(one.findViewById(R.id.btn_next));
        LaunchedCampaignTwoActivity two = follow(one, LaunchedCampaignTwoActivity.class);
        open(two.findViewById(R.id.ll_group));
        pick(1); // 摄影社 instead of 计算机协会, whose 王老师 reviewed it
        // Choosing another group clears the reviewer back to "请选择", so next is refused again.
        assertEquals("请选择", text(two, R.id.tv_check_person));
        refuses(two, "请选择审核人!");
    }

    @Test
    public void aRangeListClosedWithoutAPickKeepsTheRangeShown() {
        action(1, R.id.ll_modify_act);
        LaunchedCampaignActivity one = follow(list, LaunchedCampaignActivity.class);
        click(one.findViewById(R.id.btn_next));
        LaunchedCampaignTwoActivity two = follow(one, LaunchedCampaignTwoActivity.class);
        click(two.findViewById(R.id.btn_next));
        LaunchedCampaignThreeActivity three = followForResult(two, LaunchedCampaignThreeActivity.class);
        // The stored range is shown on opening. Cancelling the range list below changes neither
        // the text nor the stored value of 200.
        assertEquals("半径200米", text(three, R.id.tv_fanwei));
        open(three.findViewById(R.id.ll_xuanzefanwei));
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        click(three.findViewById(R.id.btn_next));
        assertTrue(TestServer.await(three::isFinishing));
        assertEquals("200", stored("A2002").getSignUpR());
    }

    @Test
    public void modifyWhileTakingSignUpsOpensTheFullEditorAndTheListShowsTheNewTitle() {
        action(1, R.id.ll_modify_act);
        LaunchedCampaignActivity one = follow(list, LaunchedCampaignActivity.class);
        set(one, R.id.et_act_title, "摄影作品展（秋季）");
        click(one.findViewById(R.id.btn_next));
        LaunchedCampaignTwoActivity two = follow(one, LaunchedCampaignTwoActivity.class);
        click(two.findViewById(R.id.btn_next));
        LaunchedCampaignThreeActivity three = followForResult(two, LaunchedCampaignThreeActivity.class);
        click(three.findViewById(R.id.btn_next));
        assertTrue(TestServer.await(() -> three.isFinishing() && two.isFinishing() && one.isFinishing()));
        // The list is resumed by hand, after which it is expected to show the title the full
        // editor saved.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        assertTrue(TestServer.await(() -> "摄影作品展（秋季）".equals(((TextView) row(1).findViewById(R.id.tv_title)).getText().toString())));
    }

    @Test
    public void partialEditChecksTimesAndPlaceAndSaves() {
        // Row 1, taking sign-ups, opens the partial editor.
        click(row(1));
        ModifyActActivity edit = follow(list, ModifyActActivity.class);
        set(edit, R.id.tv_act_end, "2024-05-22 13:00");
        // The save checks come in order: an end before the start is refused, then a sign-up end
        // later than the activity end, then an empty place. Only after that does a save with a new
        // sign-in point go through.
        click(edit.findViewById(R.id.btn_save));
        assertTrue(toast("活动结束时间应晚于活动开始时间！"));
        set(edit, R.id.tv_act_end, "2024-05-22 18:00");
        set(edit, R.id.tv_sign_end, "2024-05-23 08:00");
        click(edit.findViewById(R.id.btn_save));
        assertTrue(toast("报名结束时间不能晚于活动结束时间！"));
        set(edit, R.id.tv_sign_end, "2024-05-20 18:00");
        set(edit, R.id.et_act_site, "");
        click(edit.findViewById(R.id.btn_save));
        assertTrue(toast("请输入活动地点！"));
        set(edit, R.id.et_act_site, "图书馆一楼");
        click(edit.findViewById(R.id.ll_sign_place));
        // The map result sets the sign-in point; the stored latitude comes back as the string
        // "30.279".
        locate(edit, 30.279, 120.16);
        click(edit.findViewById(R.id.btn_save));
        assertTrue(toast("修改成功"));
        // The editor finishes right after the success toast.
        assertTrue(edit.isFinishing());

        ModifyLaucherActBean a = stored("A2002");
        assertEquals("图书馆一楼", a.getAddr());
        assertEquals("2024-05-22 18:00", a.getEndTime());
        assertEquals("30.279", a.getSignUpLat());
    }

    @Test
    public void membersManagementShowsEachTabOnItsOwnPageAndImportsMembersByUploadCode() {
        action(1, R.id.ll_members_management);
        MembersManagementActivity members = follow(list, MembersManagementActivity.class);
        WebView sign = members.findViewById(R.id.webView_simple);
        WebView audit = members.findViewById(R.id.webView_simple_second);
        // Two pages, one WebView per tab. The sign page loads with the activity id and token,
        // while the audit page starts hidden.
        assertEquals(2, ((ViewPager) members.findViewById(R.id.vp)).getAdapter().getCount());
        assertTrue(sign.getUrl().contains("#/setSign?actID=A2002&token="));
        assertEquals(View.GONE, audit.getVisibility());
        click(members.findViewById(R.id.ll_secondTab));
        assertEquals(View.GONE, sign.getVisibility());
        assertEquals(View.VISIBLE, audit.getVisibility());
        assertTrue(audit.getUrl().contains("#/audit?actID=A2002&token="));
        // The sign page keeps its URL while hidden.
        assertTrue(sign.getUrl().contains("#/setSign?"));
        click(members.findViewById(R.id.ll_firstTab));
        assertEquals(View.VISIBLE, sign.getVisibility());

        click(members.findViewById(R.id.ll_add)); // sign-up with review ("2") can import a member list
        // The add view finishes members management as it starts the upload page.
        assertTrue(members.isFinishing());
        UploadAttachmentSecondPageActivity upload = follow(members, UploadAttachmentSecondPageActivity.class);
        click(upload.findViewById(R.id.btn_scan_upload));
        QRCodeScanActivity scanner = follow(upload, QRCodeScanActivity.class);
        // The members-screen first-tab flag is passed as false to the scanner, and it comes back
        // false on the members screen reopened after the upload.
        assertFalse(scanner.getIntent().getBooleanExtra("showFirstTab_membersManageActivity", true));
        scan(scanner, "550e8400-e29b-41d4-a716-446655440000");
        UploadCompleteActivity done = follow(scanner, UploadCompleteActivity.class);
        // Here the upload is tagged with fileBelong "3", against "1" in the attachment-plan flow
        // below.
        assertEquals("3", done.getIntent().getStringExtra("fileBelong"));
        click(done.findViewById(R.id.btn_upload_complete));
        assertFalse(follow(done, MembersManagementActivity.class).getIntent().getBooleanExtra("showFirstTab_membersManageActivity", true));

        List<List<MemberListVo>> joined = new ArrayList<>();
        // Reads sign-up list type "1" straight from the API; the imported member is its first
        // entry.
        Api.getMemberList(Session.getLoginInfo(members).getToken(), "A2002", "1").subscribe(joined::add);
        assertTrue(TestServer.await(() -> !joined.isEmpty()));
        assertEquals("李四", joined.get(0).get(0).getRealName());
    }

    @Test
    public void membersPageTakesTypingStepsBackOncePerPressAndItsTabReturnsToIt() {
        action(1, R.id.ll_members_management);
        MembersManagementActivity members = follow(list, MembersManagementActivity.class);
        WebView sign = members.findViewById(R.id.webView_simple);
        String home = sign.getUrl();
        android.webkit.WebView page = (android.webkit.WebView) sign.getView();
        android.webkit.WebViewClient client = shadowOf(page).getWebViewClient();
        // Three history entries with the home first, as if two links had been followed.
        for (String url : new String[]{home, home + "&uid=1", home + "&uid=2"}) {
            shadowOf(page).pushEntryToHistory(url); // links followed on the page
        }
        assertFalse(client.shouldOverrideKeyEvent(page, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A)));
        // A back key down is consumed and moves one entry back, while its key up and a letter key
        // are not. One press therefore moves one step, from the second link back to the first.
        assertTrue(client.shouldOverrideKeyEvent(page, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(client.shouldOverrideKeyEvent(page, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        assertEquals(home + "&uid=1", sign.getUrl());
        click(members.findViewById(R.id.ll_firstTab));
        // The first tab reloads the page's home URL regardless of the history.
        assertEquals(home, sign.getUrl());
    }

    @Test
    public void attachmentIsUploadedOnAComputerAndClaimedByScanningItsCode() {
        action(1, R.id.ll_shangchuanfujian);
        UploadAttachmentActivity attachments = follow(list, UploadAttachmentActivity.class);
        click(attachments.findViewById(R.id.ll_upload_plan));
        UploadAttachmentSecondPageActivity upload = follow(attachments, UploadAttachmentSecondPageActivity.class);
        click(upload.findViewById(R.id.btn_scan_upload));
        QRCodeScanActivity scanner = follow(upload, QRCodeScanActivity.class);
        // The attachment-plan flow passes "1" under the key "fileBlong", spelled differently from
        // "fileBelong" above.
        assertEquals("1", scanner.getIntent().getStringExtra("fileBlong"));
        scan(scanner, "7C9E6679-7425-40DE-944B-E07FC1F90AE7");
        UploadCompleteActivity done = follow(scanner, UploadCompleteActivity.class);
        // The completion text is polled because the file details come from the server; it starts
        // with the file's name and size.
        assertTrue(TestServer.await(() -> text(done, R.id.tv_file_upload_complete).startsWith("活动策划书.docx（36KB）")));
    }

    /** Step two's type picker: the second and third wheels follow the first, and the deepest pick is kept. */
    @Test
    public void typeWheelsFollowTheTypeTree() {
        // Step two is built directly with an empty ActInfoVO, as for a new launch.
        LaunchedCampaignTwoActivity two = Robolectric.buildActivity(LaunchedCampaignTwoActivity.class,
                new Intent(list, LaunchedCampaignTwoActivity.class).putExtra("actInfoVO", new ActInfoVO())).setup().get();
        List<NumberPicker> w = new ArrayList<>();
        assertTrue(TestServer.await(() -> { // the tree arrives from the server after the screen opens
            click(two.findViewById(R.id.ll_act_type));
            w.clear();
            wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), w);
            // A first-wheel maximum of 2 means three top-level types have arrived. The wheels are
            // collected afresh on each poll because every tap opens a new dialog.
            return w.get(0).getMaxValue() == 2;
        }));
        // Two upward scrolls of a third of the wheel's height change the first wheel's value. The
        // type reached has no sub-types, so the second wheel is hidden and one level is shown.
        w.get(0).scrollBy(0, -w.get(0).getHeight() / 3);
        w.get(0).scrollBy(0, -w.get(0).getHeight() / 3);
        assertEquals(View.GONE, w.get(1).getVisibility());
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("学术讲座 ", text(two, R.id.tv_act_type));
        click(two.findViewById(R.id.ll_act_type));
        w.clear();
        wheels(ShadowDialog.getLatestDialog().getWindow().getDecorView(), w);
        // After one upward scroll the type reached has two further levels, so the third wheel is
        // visible. The deepest level's id is kept as the text view's tag.
        w.get(0).scrollBy(0, -w.get(0).getHeight() / 3);
        assertEquals(View.VISIBLE, w.get(2).getVisibility());
        click(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("志愿公益 环保 植树 ", text(two, R.id.tv_act_type));
        assertEquals("T211", two.findViewById(R.id.tv_act_type).getTag());
    }

    /**
     * Collects pickers depth-first in child order, so index 0 is the first wheel in the dialog.
     */
    static void wheels(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) {
            out.add((NumberPicker) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            wheels(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
