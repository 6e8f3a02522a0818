/*
 * Collects step one of an activity form. A chosen item lives in its TextView: the text holds the
 * names, and the tag holds the comma-joined ids set by setPick. initPresenter takes a passed
 * ActInfoVO, and in full-modify mode initView fills the fields from it. loadChoices then fetches
 * the levels and the college and class lists, and fill ticks the ids already in the tags. next
 * validates the fields and copies them into actInfoVO, then starts step two with request 1. Step
 * two's result replaces actInfoVO and isBack, and both are sent again on the next Next.
 */
package torrivel.com.pu.module.activity.view;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import cn.qqtheme.framework.picker.SinglePicker;
import torrivel.com.pu.R;
import torrivel.com.pu.common.baserx.RxSubscriber;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.GlideEngine;
import torrivel.com.pu.common.utils.SelectItemUtils_can_prev_set_selected_item_label;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.ActLevelVO;
import torrivel.com.pu.data.vo.ClassInfoVO;
import torrivel.com.pu.module.activity.bean.ActInfoVO;
import torrivel.com.pu.module.activity.bean.SelectGradeListBean;

/**
 * Step one of launching (or fully editing) an activity: logo, title, introduction, level, the
 * colleges and classes allowed, the sign-up and activity times, number of people and place. Next
 * checks them in that order, keeps them in the ActInfoVO and opens step two, which hands the object
 * back with result 2 under "actInfo".
 */
public class LaunchedCampaignActivity extends BaseActivity2 {
    /**
     * The gallery request code, kept distinct from the 1 used for step two.
     */
    private static final int REQUEST_LOGO = 11;

    /** The open step one, which step three finishes once the activity is saved. */
    public static LaunchedCampaignActivity launchedCampaignActivity;

    /**
     * Starts empty for a new activity; both the intent extra and step two's result replace it.
     */
    private ActInfoVO actInfoVO = new ActInfoVO();
    /**
     * False until step two returns; it is passed back to step two each time next opens it.
     */
    private boolean isBack;
    ImageView ivLogo;
    EditText etTitle, etIntroduction, etPeople, etSite;
    TextView tvLevel, tvCollege, tvClass, tvSignStart, tvSignEnd, tvStart, tvEnd;
    /**
     * Null until the level list arrives; selectLevel refuses to open until then.
     */
    private List<ActLevelVO> levels;
    /**
     * fill refills this list when the class info arrives; selectMany refuses while it is empty.
     */
    private final List<SelectGradeListBean> colleges = new ArrayList<>();
    private final List<SelectGradeListBean> classes = new ArrayList<>();

    /**
     * initPresenter reads this extra back under the same key.
     */
    public static void start(Context context, ActInfoVO actInfoVO) {
        Intent intent = new Intent(context, LaunchedCampaignActivity.class);
        intent.putExtra("actInfoVO", actInfoVO);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_launchedcampaign_one;
    }

    @Override
    public void initPresenter() {
        ActInfoVO vo = (ActInfoVO) getIntent().getSerializableExtra("actInfoVO");
        // Without the extra, the empty default object stays, and the form starts blank.
        if (vo != null) {
            actInfoVO = vo;
        }
    }

    @Override
    public void initView() {
        // onDestroy clears this reference only if it still points to this instance.
        launchedCampaignActivity = this;
        ((TextView) findViewById(R.id.tv_act_title_toolbar)).setText(actInfoVO.isCanModifyFullBoolean() ? "修改活动" : "发起活动");
        findViewById(R.id.ll_add).setVisibility(View.GONE);
        ((ImageView) findViewById(R.id.firstStep_iv)).setImageResource(R.mipmap.select_icon_1_orage);
        ((ImageView) findViewById(R.id.secondStep_iv)).setImageResource(R.mipmap.select_icon_2_gray);
        ((ImageView) findViewById(R.id.thirdStep_iv)).setImageResource(R.mipmap.select_icon_3_gray);
        ivLogo = findViewById(R.id.iv_act_logo);
        etTitle = findViewById(R.id.et_act_title);
        etIntroduction = findViewById(R.id.et_act_introduction);
        etPeople = findViewById(R.id.et_act_people);
        etSite = findViewById(R.id.et_act_site);
        tvLevel = findViewById(R.id.tv_act_level);
        tvCollege = findViewById(R.id.tv_act_college);
        tvClass = findViewById(R.id.tv_act_class);
        tvSignStart = findViewById(R.id.tv_sign_start);
        tvSignEnd = findViewById(R.id.tv_sign_end);
        tvStart = findViewById(R.id.tv_act_start);
        tvEnd = findViewById(R.id.tv_act_end);
        // setPick fills the tags as well as the text, so next and fill see the stored ids.
        if (actInfoVO.isCanModifyFullBoolean()) {
            Glide.with(this).load(actInfoVO.getLogoPhotoUrl()).into(ivLogo);
            etTitle.setText(actInfoVO.getActTitle());
            etIntroduction.setText(actInfoVO.getActIntroduction());
            setPick(tvLevel, actInfoVO.getLevelNames(), actInfoVO.getLevelId());
            // The ids are joined with commas, so ids 3 and 7 become the tag "3,7".
            setPick(tvCollege, actInfoVO.getActProfessionalNames(), TextUtils.join(",", actInfoVO.getActProfessional()));
            setPick(tvClass, actInfoVO.getActGradeNames(), TextUtils.join(",", actInfoVO.getActGrade()));
            tvSignStart.setText(actInfoVO.getActSignTime_start());
            tvSignEnd.setText(actInfoVO.getActSignTime_end());
            tvStart.setText(actInfoVO.getActTime_start());
            tvEnd.setText(actInfoVO.getActTime_end());
            etPeople.setText(actInfoVO.getActPeople());
            etSite.setText(actInfoVO.getActSite());
        }
        findViewById(R.id.ll_back).setOnClickListener(v -> finish());
        // Single selection; the chosen picture returns through onActivityResult with REQUEST_LOGO.
        ivLogo.setOnClickListener(v -> PictureSelector.create(this).openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.INSTANCE).selectionMode(PictureConfig.SINGLE).forResult(REQUEST_LOGO));
        findViewById(R.id.ll_act_level).setOnClickListener(v -> selectLevel());
        findViewById(R.id.ll_act_college).setOnClickListener(v -> selectMany(colleges, tvCollege));
        findViewById(R.id.ll_act_class).setOnClickListener(v -> selectMany(classes, tvClass));
        // Each time view gets its own listener, which writes the picked time back into that view.
        for (TextView tv : new TextView[]{tvSignStart, tvSignEnd, tvStart, tvEnd}) {
            tv.setOnClickListener(v -> pickTime(this, tv));
        }
        findViewById(R.id.btn_next).setOnClickListener(v -> next());
        // This runs after the prefill, so fill can find the stored ids already in the tags.
        loadChoices();
    }

    /**
     * The text is what the user sees; next saves the tag as the ids.
     */
    private static void setPick(TextView tv, String names, String ids) {
        tv.setText(names);
        tv.setTag(ids);
    }

    private void loadChoices() {
        String token = Session.getLoginInfo(this).getToken();
        mRxManager.add(Api.getActLevelList(token).subscribeWith(new RxSubscriber<List<ActLevelVO>>(this) {
            @Override
            protected void _onNext(List<ActLevelVO> list) {
                levels = list;
            }

            @Override
            protected void _onError(String message) {
                ToastUtil.showShort(LaunchedCampaignActivity.this, message);
            }
        }).getDisposable());
        mRxManager.add(Api.getClassInfoList(token).subscribeWith(new RxSubscriber<ClassInfoVO>(this) {
            @Override
            protected void _onNext(ClassInfoVO info) {
                // Both lists are built in one reply, each from the tag its view holds at that
                // moment.
                fill(colleges, info.getCollegeList(), tvCollege);
                fill(classes, info.getClassList(), tvClass);
            }

            @Override
            protected void _onError(String message) {
                ToastUtil.showShort(LaunchedCampaignActivity.this, message);
            }
        }).getDisposable());
    }

    /** Beans for the multi-select dialog, ticked where the view's tag already holds the id. */
    private static void fill(List<SelectGradeListBean> beans, List<ClassInfoVO.OrgBean> org, TextView tv) {
        // A tag of "3,7" gives the chosen ids 3 and 7, so beans with those ids start ticked. With
        // no tag, nothing is ticked.
        List<String> chosen = tv.getTag() == null ? new ArrayList<>() : Arrays.asList(((String) tv.getTag()).split(","));
        beans.clear();
        // A null list from the server leaves beans empty.
        for (int i = 0; org != null && i < org.size(); i++) {
            beans.add(new SelectGradeListBean(org.get(i).getName(), org.get(i).getId(), chosen.contains(org.get(i).getId())));
        }
    }

    private void selectLevel() {
        // Refuses while the levels have not arrived or came back empty.
        if (levels == null || levels.isEmpty()) {
            ToastUtil.show(this, "请求数据有误请重新发起活动！", 1000);
            return;
        }
        List<String> names = new ArrayList<>();
        for (ActLevelVO level : levels) {
            names.add(level.getName());
        }
        SinglePicker<String> picker = new SinglePicker<>(this, names);
        // Opens on the level currently shown; if it is not found, indexOf gives -1, which becomes
        // 0.
        picker.setSelectedIndex(Math.max(0, names.indexOf(tvLevel.getText().toString())));
        // The name becomes the text and the matching level's id becomes the tag.
        picker.setOnItemPickListener((index, item) -> setPick(tvLevel, item, levels.get(index).getId()));
        picker.show();
    }

    private void selectMany(List<SelectGradeListBean> beans, TextView tv) {
        if (beans.isEmpty()) {
            ToastUtil.show(this, "请求数据有误请重新发起活动！", 1000);
            return;
        }
        String[] names = new String[beans.size()];
        String[] ids = new String[beans.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = beans.get(i).getName();
            ids[i] = beans.get(i).getId();
        }
        // The first listener confirms: it writes names and ids through setPick and closes the
        // dialog. The second listener only closes it.
        SelectItemUtils_can_prev_set_selected_item_label.chooseItemInDialog(this, beans, v -> {
            setPick(tv, SelectItemUtils_can_prev_set_selected_item_label.getStrFromArray(names),
                    SelectItemUtils_can_prev_set_selected_item_label.getStrFromArray(ids));
            SelectItemUtils_can_prev_set_selected_item_label.dismissDialog();
        }, v -> SelectItemUtils_can_prev_set_selected_item_label.dismissDialog());
    }

    /** Date then time, written as "yyyy-MM-dd HH:mm". */
    static void pickTime(Context context, TextView tv) {
        // The current date and time are the pickers' starting values.
        Calendar c = Calendar.getInstance();
        // The date picker gives a 0-based month, hence month + 1. Month 2 and hour 9, minute 5 are
        // written as 03 and 09:05. The fixed-width, zero-padded form keeps string order equal to
        // time order, which checkTimes relies on.
        new DatePickerDialog(context, (d, year, month, day) -> new TimePickerDialog(context, (t, hour, minute) ->
                tv.setText(String.format(Locale.CHINA, "%04d-%02d-%02d %02d:%02d", year, month + 1, day, hour, minute)),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), true).show(),
                c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * The refusal for four "yyyy-MM-dd HH:mm" times, or null when they are all given and sign-up
     * ends after it starts and no later than the activity ends, which ends after it starts.
     */
    static String checkTimes(String signStart, String signEnd, String start, String end) {
        // The first failing check decides the message. Plain string comparison works because of
        // the fixed format: on the same day, "… 09:30" is less than "… 10:00". Sign-up may end
        // exactly when the activity ends, but not later.
        return TextUtils.isEmpty(signStart) ? "请选择报名开始时间！"
                : TextUtils.isEmpty(signEnd) ? "请选择报名结束时间！"
                : TextUtils.isEmpty(start) ? "请选择活动开始时间！"
                : TextUtils.isEmpty(end) ? "请选择活动结束时间！"
                : signEnd.compareTo(signStart) <= 0 ? "报名结束时间应晚于报名开始时间！"
                : end.compareTo(start) <= 0 ? "活动结束时间应晚于活动开始时间！"
                : signEnd.compareTo(end) > 0 ? "报名结束时间不能晚于活动结束时间！" : null;
    }

    /**
     * Trimmed, so a field of spaces counts as empty.
     */
    private static String text(TextView tv) {
        return tv.getText().toString().trim();
    }

    private static String tag(TextView tv) {
        // A view that was never picked reads as "", which next treats as unchosen.
        return tv.getTag() == null ? "" : (String) tv.getTag();
    }

    private void next() {
        // The times are checked here but reported only after the logo, title, introduction, level
        // and college checks pass.
        String times = checkTimes(text(tvSignStart), text(tvSignEnd), text(tvStart), text(tvEnd));
        // The logo is satisfied by a newly picked file or an existing URL. The number of people
        // and the classes are not required.
        String refusal = actInfoVO.getFile() == null && TextUtils.isEmpty(actInfoVO.getLogoPhotoUrl()) ? "请上传活动logo！"
                : text(etTitle).isEmpty() ? "请输入活动名称！"
                : text(etIntroduction).isEmpty() ? "请输入活动简介！"
                : tag(tvLevel).isEmpty() ? "请选择活动级别！"
                : tag(tvCollege).isEmpty() ? "请选择可参与院系！"
                : times != null ? times
                : text(etSite).isEmpty() ? "请输入活动地点！" : null;
        if (refusal != null) {
            ToastUtil.show(this, refusal, 1000);
            return;
        }
        // Nothing is copied into actInfoVO until every check passes.
        actInfoVO.setActTitle(text(etTitle));
        actInfoVO.setActIntroduction(text(etIntroduction));
        actInfoVO.setLevelId(tag(tvLevel));
        actInfoVO.setLevelNames(text(tvLevel));
        // The check above ensures the college tag is not empty, so this yields at least one id.
        actInfoVO.setActProfessional(tag(tvCollege).split(","));
        actInfoVO.setActProfessionalNames(text(tvCollege));
        // Classes are optional. An empty tag gives an empty array, whereas splitting "" would give
        // one empty id.
        actInfoVO.setActGrade(tag(tvClass).isEmpty() ? new String[]{} : tag(tvClass).split(","));
        actInfoVO.setActGradeNames(text(tvClass));
        actInfoVO.setActSignTime_start(text(tvSignStart));
        actInfoVO.setActSignTime_end(text(tvSignEnd));
        actInfoVO.setActTime_start(text(tvStart));
        actInfoVO.setActTime_end(text(tvEnd));
        actInfoVO.setActPeople(text(etPeople));
        actInfoVO.setActSite(text(etSite));
        Intent intent = new Intent(this, LaunchedCampaignTwoActivity.class);
        intent.putExtra("actInfoVO", actInfoVO);
        intent.putExtra("isBack", isBack);
        // Request 1 matches the step-two branch of onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps the current logo.
        if (requestCode == REQUEST_LOGO && resultCode == RESULT_OK) {
            List<LocalMedia> picked = PictureSelector.obtainMultipleResult(data);
            if (!picked.isEmpty()) {
                // Only the first picked item is used; next accepts this file in place of a logo
                // URL.
                actInfoVO.setFile(new File(picked.get(0).getRealPath()));
                Glide.with(this).load(actInfoVO.getFile()).into(ivLogo);
            }
        } else if (requestCode == 1 && resultCode == 2 && data != null) {
            // Step two's copy replaces the object, so values set there survive when Next reopens
            // step two.
            actInfoVO = (ActInfoVO) data.getSerializableExtra("actInfo");
            isBack = data.getBooleanExtra("isBack", false);
        }
    }

    @Override
    protected void onDestroy() {
        // An older instance's destroy must not clear a newer instance's reference.
        if (launchedCampaignActivity == this) {
            launchedCampaignActivity = null;
        }
        super.onDestroy();
    }
}
