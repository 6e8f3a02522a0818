/*
 * Second step of a three-step flow for launching an activity: it fills the draft ActInfoVO
 * received from the previous screen with a group, an activity type, labels and a reviewer, then
 * hands the draft to LaunchedCampaignThreeActivity. On start it asks the presenter for the group,
 * tag and type lists. The presenter answers through the retur/retu callbacks, which fill parallel
 * name and id arrays. Each choice is kept as display text in a TextView, with its id in that
 * view's tag. Next reads the choices back and, in edit or back mode, falls back to the ids stored
 * in the draft. The reviewer list depends on the group id, so a group must be set before a
 * reviewer can be picked.
 */
package torrivel.com.pu.module.activity.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.SinglePicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import torrivel.com.pu.PuApp;
import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.picker.builder.OptionsPickerBuilder;
import torrivel.com.pu.common.picker.listener.OnOptionsSelectListener;
import torrivel.com.pu.common.picker.view.OptionsPickerView;
import torrivel.com.pu.common.utils.FunctionUtils;
import torrivel.com.pu.common.utils.LogUtil;
import torrivel.com.pu.common.utils.SelectItemUtils_can_prev_set_selected_item_label;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.vo.ActTagVo;
import torrivel.com.pu.data.vo.GroupListVo;
import torrivel.com.pu.module.activity.bean.ActInfoVO;
import torrivel.com.pu.module.activity.bean.FirstReviewPersonBean;
import torrivel.com.pu.module.activity.bean.SelectGradeListBean;
import torrivel.com.pu.module.activity.bean.TypesBean;
import torrivel.com.pu.module.activity.contract.LaunchedCampaignTwoContract;
import torrivel.com.pu.module.activity.presenter.LaunchedCampaignTwoPresenter;

/**
 * Implements the contract's View so the presenter can push lists back through the callback methods
 * below; the inherited mPresenter is bound to this view in initPresenter.
 */
public class LaunchedCampaignTwoActivity extends BaseActivity2<LaunchedCampaignTwoPresenter> implements LaunchedCampaignTwoContract.View {
    @BindView(R.id.firstStep_iv)
    ImageView firstStep_iv;
    @BindView(R.id.secondStep_iv)
    ImageView secondStep_iv;
    @BindView(R.id.thirdStep_iv)
    ImageView thirdStep_iv;
    @BindView(R.id.ll_collect)
    LinearLayout ll_collect;
    @BindView(R.id.ll_add)
    LinearLayout ll_add;
    /**
     * Shows the chosen group name; its default tag holds the group id, and the R.id.active_tribe
     * tag holds the group name.
     */
    @BindView(R.id.tv_group)
    TextView tv_group;
    /**
     * The tag holds the reviewer id copied from teacherDataID, and it is reset to "" whenever a
     * different group is picked.
     */
    @BindView(R.id.tv_check_person)
    TextView tv_check_person; //审核人
    @BindView(R.id.tv_act_title_toolbar)
    TextView tv_act_title_toolbar;
    /**
     * The tag holds the id of the deepest level that existed in the three-level type picker at the
     * time of selection.
     */
    @BindView(R.id.tv_act_type)
    TextView tv_act_type;
    /**
     * The text holds the chosen label names, or "全部" when every label is chosen; the tag holds the
     * ids as one comma-separated string that Next splits again.
     */
    @BindView(R.id.tv_lable)
    TextView tv_lable;

    @BindView(R.id.btn_next)
    Button btnNext;

    /**
     * The draft carried between the steps; it is replaced as a whole both by the intent extra and
     * by the result coming back from step three.
     */
    private ActInfoVO actInfoVO = new ActInfoVO();
    /**
     * True when this screen is shown after coming back, and also set from step three's result; it
     * makes initView restore fields with placeholder fallbacks, and makes Next fall back to the
     * draft's ids when a tag is empty.
     */
    private boolean isBack = false;
    /**
     * groupList and groupID are parallel: index i in both refers to the same group, as filled by
     * returActGroupList.
     */
    private String[] groupList;
    private String[] groupID;
    private String teacherName;
    /**
     * Reviewer names, parallel to teacherDataID, rebuilt from scratch on each reviewer response
     * for the current group.
     */
    private String[] teacherDataList;
    private String[] teacherDataID;
    /**
     * Top-level activity types; each TypesBean nests its child types through getTypes, which
     * getSecond and getThird flatten into the picker's level lists.
     */
    List<TypesBean> mActTypeVoList = new ArrayList<>();
    private LayoutInflater mInflater;
    /**
     * Tag names, parallel to tagNameID and in the same order as selectCollegeListBeanList.
     */
    private String[] tagNameList;
    private String[] tagNameID;
    /**
     * Copied from the incoming draft; when true, initView shows the stored values, and Next uses
     * the stored ids for any field whose tag is still empty.
     */
    private boolean canModifyFullBoolean = false;

    /**
     * Assigned in initView, so it refers to the most recently created instance of this screen, and
     * cleared when that instance is destroyed.
     */
    public static LaunchedCampaignTwoActivity launchedCampaignTwoActivity;

    private OptionsPickerView pvOptions;

    /**
     * One bean per tag with a selected flag; setSelectedList marks beans from the current label
     * text before the multi-select dialog opens.
     */
    private List<SelectGradeListBean> selectCollegeListBeanList = new ArrayList<>();
    /**
     * secondData.get(i) is the child list of mActTypeVoList.get(i), and thirdData.get(i).get(j) is
     * the child list of secondData.get(i).get(j); the picker relies on this alignment.
     */
    private List<List<TypesBean>> secondData = new ArrayList<>();
    private List<List<List<TypesBean>>> thirdData = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_launchedcampaign_two;
    }

    /**
     * Reads the draft from the launching intent, then registers this screen as the presenter's
     * view.
     */
    @Override
    public void initPresenter() {
        initIntentData(getIntent());
        mPresenter.setVM(this);
    }

    /**
     * The "actInfoVO" extra is required, because its value is dereferenced without a check when
     * logged and when the edit flag is read.
     */
    private void initIntentData(Intent intent) {
        if (intent != null) {
            ActInfoVO tempActInfoVO = (ActInfoVO) intent.getSerializableExtra("actInfoVO");
            isBack = intent.getBooleanExtra("isBack", false);
            LogUtil.eTag("666", tempActInfoVO.toString());
            actInfoVO = tempActInfoVO;
            canModifyFullBoolean = actInfoVO.isCanModifyFullBoolean();
        }
    }

    /**
     * Highlights the second step icon, then fires the group, type and tag requests. The answers
     * arrive later in the callbacks, so the arrays the pickers use may still be null right after
     * this runs.
     */
    @Override
    public void initView() {
        launchedCampaignTwoActivity = this;
        tv_act_title_toolbar.setText("发起活动");
        tv_act_title_toolbar.setTextColor(Color.parseColor("#333333"));
        ll_collect.setVisibility(View.GONE);
        ll_add.setVisibility(View.GONE);

        firstStep_iv.setImageResource(R.mipmap.select_icon_1_gray);
        secondStep_iv.setImageResource(R.mipmap.select_icon_2_orage);
        thirdStep_iv.setImageResource(R.mipmap.select_icon_3_gray);
        mInflater = LayoutInflater.from(this);

        initGroupList();
        initActType();
        initActTag();
        // Edit mode copies the stored names as they are, even when empty. Only the group gets a
        // tag, so Next takes the type, label and reviewer ids from the draft unless the user picks
        // again.
        if (canModifyFullBoolean) {
            tv_group.setText(actInfoVO.getActGroupName());
            tv_group.setTag(actInfoVO.getActGroup());
            initFirstReviewPerson(actInfoVO.getActGroup());
            tv_act_type.setText(actInfoVO.getActTypeName());
            tv_lable.setText(actInfoVO.getActLabelNames());
            tv_check_person.setText(actInfoVO.getActAuditorName());
        }
        // Back mode shows the placeholder "请选择" for any stored name that is null or empty. The
        // group tag is only set when a name exists, so with no name Next rejects the group until
        // one is picked.
        if (isBack) {
            if (actInfoVO.getActGroupName() != null && !actInfoVO.getActGroupName().isEmpty()) {
                tv_group.setText(actInfoVO.getActGroupName());
                tv_group.setTag(actInfoVO.getActGroup());
            } else {
                tv_group.setText("请选择");
            }
            // The reviewer list is requested for the restored group id; initFirstReviewPerson
            // skips the call when that id is empty.
            initFirstReviewPerson(actInfoVO.getActGroup());
            if (actInfoVO.getActTypeName() != null && !actInfoVO.getActTypeName().isEmpty()) {
                tv_act_type.setText(actInfoVO.getActTypeName());
            } else {
                tv_act_type.setText("请选择");
            }
            if (actInfoVO.getActLabelNames() != null && !actInfoVO.getActLabelNames().isEmpty()) {
                tv_lable.setText(actInfoVO.getActLabelNames());
            } else {
                tv_lable.setText("请选择");
            }
            if (actInfoVO.getActAuditorName() != null && !actInfoVO.getActAuditorName().isEmpty()) {
                tv_check_person.setText(actInfoVO.getActAuditorName());
            } else {
                tv_check_person.setText("请选择");
            }
        }
    }

    /**
     * Requests the reviewers of one group; the list comes back in returnFirstReviewPersonList and
     * replaces teacherDataList and teacherDataID.
     */
    private void initFirstReviewPerson(String gid) {
        if (TextUtils.isEmpty(gid)) {
            return;
        }
        LogUtil.eTag("666", "gid:" + gid);
        mPresenter.getFirstReviewPersonList(gid, true);
    }

    private void initActTag() {
        mPresenter.getActTagList( true);
    }

    private void initActType() {
        mPresenter.getActTypeList(true);
    }

    private void initGroupList() {
        mPresenter.getActGroupList(true);
    }

    /**
     * Clears the static reference only if it still points at this instance, so destroying an older
     * screen does not wipe a newer one's reference.
     */
    @Override
    protected void onDestroy() {
        if (launchedCampaignTwoActivity == this) {
            launchedCampaignTwoActivity = null;
        }
        super.onDestroy();
    }


    /**
     * Result code 2 with request code 1 is the pair that step three's launch uses. Only the draft
     * and isBack change: the views keep their text, and Next falls back to the new draft's ids for
     * any field whose tag is empty.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2 && requestCode == 1) {
            actInfoVO = (ActInfoVO) data.getSerializableExtra("actInfo");
            isBack = data.getBooleanExtra("isBack", false);
        }
    }


    /**
     * On key-up with no repeat, the draft is handed back with result code 2 and isBack set, just
     * as the ll_back click does, so the previous step can restore it; the event is still passed on
     * to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {//按下的如果是返回键,且连击数为0
            if (event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
                Intent intent = new Intent();
                intent.putExtra("actInfo", actInfoVO);
                intent.putExtra("isBack", true);
                setResult(2, intent);
                finish();
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @OnClick({R.id.btn_next, R.id.ll_back, R.id.ll_group, R.id.ll_check_person, R.id.ll_act_type, R.id.ll_lable})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Checks group, type, label and reviewer in that order; the first field that fails
            // shows its toast and stops the chain. A field passes when its text is non-empty and
            // either differs from "请选择" or has a non-empty tag. For example, text "请选择" with tag
            // "" fails, while a real name with tag "" passes and stores the id "".
            case R.id.btn_next:
                String group_name = tv_group.getText().toString();
                Object groupTagObject = tv_group.getTag();
                String group_id = "";
                // The String casts rely on every setTag call in this screen storing a String.
                if (groupTagObject != null && !TextUtils.isEmpty((String) groupTagObject)) {
                    group_id = (String) groupTagObject;
                }
                // A missing group id is filled from the draft in edit or back mode; if both flags
                // are set the second check finds the id already filled and does nothing.
                if (canModifyFullBoolean) {
                    if (TextUtils.isEmpty(group_id)) {
                        group_id = actInfoVO.getActGroup();
                    }
                }
                if (isBack) {
                    if (TextUtils.isEmpty(group_id)) {
                        group_id = actInfoVO.getActGroup();
                    }
                }
                if (!TextUtils.isEmpty(group_name)) {
                    if (!"请选择".equals(group_name) || (groupTagObject != null && !TextUtils.isEmpty((String) groupTagObject))) {
                        actInfoVO.setActGroup(group_id);
                        actInfoVO.setActGroupName(group_name);
                        LogUtil.eTag("666", "---groupID_Index:" + group_id);

                        String act_type_name = tv_act_type.getText().toString();
                        Object actTypeTagObject = tv_act_type.getTag();
                        String act_typeIDIndex = "";
                        if (actTypeTagObject != null && !TextUtils.isEmpty((String) actTypeTagObject)) {
                            act_typeIDIndex = (String) actTypeTagObject;
                        }
                        if (canModifyFullBoolean) {
                            if (TextUtils.isEmpty(act_typeIDIndex)) {
                                act_typeIDIndex = actInfoVO.getActType();
                            }
                        }

                        if (isBack) {
                            if (TextUtils.isEmpty(act_typeIDIndex)) {
                                act_typeIDIndex = actInfoVO.getActType();
                            }
                        }
                        if (!TextUtils.isEmpty(act_type_name)) {
                            if (!"请选择".equals(act_type_name) || (actTypeTagObject != null && !TextUtils.isEmpty((String) actTypeTagObject))) {
                                actInfoVO.setActType(act_typeIDIndex);
                                actInfoVO.setActTypeName(act_type_name);
                                LogUtil.eTag("666", "---act_typeIDIndex:" + act_typeIDIndex);

                                String tv_lable_name = tv_lable.getText().toString();
                                Object tvLableTagObject = tv_lable.getTag();
                                // The label ids start as an empty array and are split on commas
                                // from the tag, so the tag "a,b" gives ["a","b"]. An empty array
                                // triggers the fallback to the draft's labels in edit or back
                                // mode.
                                String[] tv_lableIds = new String[0];
                                if (tvLableTagObject != null) {
                                    String tvLableIdsTemp = (String) tvLableTagObject;
                                    if (!TextUtils.isEmpty(tvLableIdsTemp)) {
                                        tv_lableIds = tvLableIdsTemp.split(",");
                                    }
                                }
                                if (canModifyFullBoolean) {
                                    if (tv_lableIds.length == 0) {
                                        tv_lableIds = actInfoVO.getActLabel();
                                    }
                                }
                                if (isBack) {
                                    if (tv_lableIds.length == 0) {
                                        tv_lableIds = actInfoVO.getActLabel();
                                    }
                                }
                                if (!TextUtils.isEmpty(tv_lable_name)) {
                                    // Unlike the other fields, the label text is trimmed before it
                                    // is compared with the placeholder.
                                    if (!"请选择".equals(tv_lable_name.trim()) || (tvLableTagObject != null && !TextUtils.isEmpty((String) tvLableTagObject))) {
                                        actInfoVO.setActLabel(tv_lableIds);
                                        actInfoVO.setActLabelNames(tv_lable_name);
                                        LogUtil.eTag("666", "---tv_lableIds:" + tv_lableIds);

                                        String tv_check_person_name = tv_check_person.getText().toString();
                                        Object tvCheckPersonTagObject = tv_check_person.getTag();
                                        String tv_check_personIDIndex = "";
                                        if (tvCheckPersonTagObject != null) {
                                            String tvCheckPersonTag = (String) tvCheckPersonTagObject;
                                            if (!TextUtils.isEmpty(tvCheckPersonTag)) {
                                                tv_check_personIDIndex = tvCheckPersonTag;
                                            }
                                        }

                                        if (canModifyFullBoolean) {
                                            if (TextUtils.isEmpty(tv_check_personIDIndex)) {
                                                tv_check_personIDIndex = actInfoVO.getActAuditor();
                                            }
                                        }

                                        if (isBack) {
                                            if (TextUtils.isEmpty(tv_check_personIDIndex)) {
                                                tv_check_personIDIndex = actInfoVO.getActAuditor();
                                            }
                                        }
                                        if (!TextUtils.isEmpty(tv_check_person_name)) {
                                            if (!"请选择".equals(tv_check_person_name) || (tvCheckPersonTagObject != null && !TextUtils.isEmpty((String) tvCheckPersonTagObject))) {
                                                actInfoVO.setActAuditor(tv_check_personIDIndex);
                                                actInfoVO.setActAuditorName(tv_check_person_name);
                                                LogUtil.eTag("666", "---tv_check_personIDIndex:" + tv_check_personIDIndex);
                                                // Request code 1 is what onActivityResult matches,
                                                // together with result code 2, to take the draft
                                                // back from step three.
                                                Intent intent = new Intent(this, LaunchedCampaignThreeActivity.class);
                                                intent.putExtra("actInfoVO", actInfoVO);
                                                LogUtil.eTag("666", actInfoVO.toString() + ", getActAuditor:" + actInfoVO.getActAuditor());
                                                startActivityForResult(intent, 1);
                                            } else {
                                                ToastUtil.show(this, "请选择审核人!", 1000);
                                            }
                                        } else {
                                            ToastUtil.show(this, "请选择审核人!", 1000);
                                        }
                                    } else {
                                        ToastUtil.show(this, "请选择活动标签!", 1000);
                                    }
                                } else {
                                    ToastUtil.show(this, "请选择活动标签!", 1000);
                                }
                            } else {
                                ToastUtil.show(this, "请选择活动分类!", 1000);
                            }
                        } else {
                            ToastUtil.show(this, "请选择活动分类!", 1000);
                        }
                    } else {
                        ToastUtil.show(this, "请选择活动归属部落！", 1000);
                    }
                } else {
                    ToastUtil.show(this, "请选择活动归属部落！", 1000);
                }
                break;
            // Returns the current draft with result code 2 and isBack set, the same result the
            // back key produces.
            case R.id.ll_back:
                Intent intent = new Intent();
                intent.putExtra("actInfo", actInfoVO);
                intent.putExtra("isBack", true);
                setResult(2, intent);
                finish();
                break;
            case R.id.ll_group:
                selectGroup();
                break;
            case R.id.ll_check_person:
                selectChecker();
                break;
            case R.id.ll_act_type:
                // When the type list is still empty it is requested again, and the picker is then
                // opened with whatever secondData and thirdData hold.
                if (mActTypeVoList == null || mActTypeVoList.isEmpty()) {
                    mPresenter.getActTypeList(false);
                }
                initOptionPicker();
                break;
            case R.id.ll_lable:
                selectGradeList_label(tv_lable, selectCollegeListBeanList, tagNameList, tagNameID);
                break;
        }
    }


    /**
     * Opens the reviewer picker; it needs a group id in tv_group's tag and a non-empty reviewer
     * list, and it shows a toast and returns when either is missing.
     */
    public void selectChecker() {
        Object tagObject = tv_group.getTag();
        if (tagObject == null || TextUtils.isEmpty((String) tagObject)) {
            ToastUtil.show(this, "请先选择活动归属部落！", 1000);
            return;
        }
        if (teacherDataList == null || teacherDataList.length == 0) {
            ToastUtil.show(this, "请求数据有误请重新发起活动！", 1000);
            return;
        }
        int index = 0;
        try {
            // The current reviewer text is used to preselect its row; if the lookup throws, the
            // picker starts at row 0.
            index = FunctionUtils.getIndexOfStringArray(tv_check_person, teacherDataList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        selectGroup(teacherDataList, new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                tv_check_person.setText(item);
                // The picked row index matches teacherDataID because both arrays are filled by the
                // same loop in returnFirstReviewPersonList.
                tv_check_person.setTag(teacherDataID[index]);
                LogUtil.eTag("666", "returnFirstReviewPersonList  item:" + item + "  审核人 id:" + teacherDataID[index]);
            }
        }, index);
    }


    /**
     * Picking a group stores its id in the tag and requests that group's reviewer list. Picking
     * another group than the one shown drops the reviewer, who belongs to the old group.
     */
    public void selectGroup() {
        int index = 0;
        try {
            index = FunctionUtils.getIndexOfStringArray(tv_group, groupList);
        } catch (Exception e) {
            e.printStackTrace();
        }
        selectGroup(groupList, new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(int index, String item) {
                // The new id is compared with the old tag before the tag is overwritten. When the
                // group changes, the reviewer is reset to placeholder text and tag "", so Next
                // rejects the reviewer until a new one is picked, even in edit or back mode.
                String groupIDIndex=groupID[index];
                if (!TextUtils.equals(groupIDIndex, (String) tv_group.getTag())) {
                    tv_check_person.setText("请选择");
                    tv_check_person.setTag("");
                }
                tv_group.setText(item);
                tv_group.setTag(groupIDIndex);
                LogUtil.eTag("666", " groupID_Index:" + groupIDIndex);
                // Requests the new group's reviewers so that selectChecker offers only that
                // group's people.
                initFirstReviewPerson(groupIDIndex);
            }
        }, index);
    }


    /**
     * Shared single-choice picker for groups and reviewers. It copies the array into a list,
     * preselects the given index, disables wrap-around scrolling and ignores taps outside the
     * picker; a null or empty array shows a toast instead.
     */
    public void selectGroup(String[] secondDataStrList, SinglePicker.OnItemPickListener<String> onItemPicked, int index) {
        if (secondDataStrList == null || secondDataStrList.length == 0) {
            ToastUtil.show(PuApp.getInstance(), "请求数据有误请重新发起活动！", 1000);
            return;
        }

        List<String> secondList = new ArrayList<String>();
        secondList.addAll(Arrays.asList(secondDataStrList));

        SinglePicker<String> picker = new SinglePicker<>(this, secondList);
        picker.setCanceledOnTouchOutside(false);
        picker.setSelectedIndex(index);
        picker.setCycleDisable(true);
        picker.setOnItemPickListener(onItemPicked);
        picker.show();
    }

    /**
     * Marks beans as selected from the current label text before the dialog opens. For example,
     * "A,B" marks the beans named A and B, a single name marks one bean, and "全部" marks all of
     * them through setAllSelectedOrNot. The placeholder or empty text marks nothing.
     */
    public void selectGradeList_label(TextView mtextView, List<SelectGradeListBean> collegeList, String[] gradeList, String[] gradeID) {
        String gradestr = mtextView.getText().toString();
        if (!TextUtils.isEmpty(gradestr)) {
            if (!"请选择".equals(gradestr.trim())) {
                if (!"全部".equals(gradestr.trim())) {
                    if (gradestr.contains(",")) {
                        String[] chooseitem = gradestr.split(",");
                        setSelectedList(collegeList,chooseitem);
                    } else {
                        String[] chooseitem = new String[]{gradestr};
                        setSelectedList(collegeList,chooseitem);
                    }
                } else {
                    collegeList = SelectItemUtils_can_prev_set_selected_item_label.setAllSelectedOrNot(collegeList, true);
                }
            }
        }
        selectGrade2_label(LaunchedCampaignTwoActivity.this, collegeList, gradeList, gradeID, mtextView);
    }

    /**
     * For each chosen name, marks the first bean whose name is equal and then moves to the next
     * name. Names with no matching bean are ignored, and this method never clears a selected flag.
     */
    public void setSelectedList(List<SelectGradeListBean> collegeList,String[] chooseitem){
        for (int j = 0; j < chooseitem.length; j++) {
            String itemChoiceds = chooseitem[j];
            for (int i = 0; i < collegeList.size(); i++) {
                SelectGradeListBean mselectCollegeListBean = collegeList.get(i);
                if (mselectCollegeListBean != null && !TextUtils.isEmpty(mselectCollegeListBean.getName())){
                    if (mselectCollegeListBean.getName().equals(itemChoiceds)) {
                        mselectCollegeListBean.setSelected(true);
                        break;
                    }
                }
            }
        }
    }
    /**
     * Opens the multi-select dialog; confirm writes the result into the given TextView, and cancel
     * only dismisses the dialog. A null or empty name array shows a toast instead of opening the
     * dialog.
     */
    private void selectGrade2_label(Context activityTemp, List<SelectGradeListBean> collegeListTemp, final String[] gradeList, final String[] gradeID, final TextView tv_act_grades) {
        if (gradeList == null || gradeList.length == 0) {
            ToastUtil.show(PuApp.getInstance(), "请求数据有误请重新发起活动！", 1000);
            return;
        }
        SelectItemUtils_can_prev_set_selected_item_label.chooseItemInDialog(activityTemp, collegeListTemp, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names and ids are read back through getStrFromArray. If the names split into as
                // many comma-separated parts as there are tags (for example three parts for three
                // tags), the text becomes "全部", but the tag always gets the id string.
                String activityGrade = SelectItemUtils_can_prev_set_selected_item_label.getStrFromArray(gradeList);
                String activityGradeId = SelectItemUtils_can_prev_set_selected_item_label.getStrFromArray(gradeID);
                if (!TextUtils.isEmpty(activityGrade) && activityGrade.split(",").length == gradeList.length) {
                    tv_act_grades.setText("全部");
                } else {
                    tv_act_grades.setText(activityGrade);
                }
                tv_act_grades.setTag(activityGradeId);
                LogUtil.eTag("9999", "---activityGrade:" + activityGrade);
                LogUtil.eTag("9999", "---activityGrade_Id:" + activityGradeId);
                SelectItemUtils_can_prev_set_selected_item_label.dismissDialog();
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogUtil.eTag("9999", "---activityGradeId:");
                SelectItemUtils_can_prev_set_selected_item_label.dismissDialog();
            }
        });
    }

    @Deprecated
    @Override
    public void returActGroupList(List<GroupListVo> groupList) {
        // Builds the parallel name and id arrays. For a new launch, exactly one group is filled in
        // automatically and its reviewers are requested, while several groups clear the tag to "".
        // In edit or back mode the restored group is kept. The secondary tag active_tribe holds
        // the group name.
        if (groupList == null) {
            return;
        }
        // Both arrays are sized to the response and replace any earlier ones, so a picker opened
        // later uses the newest list.
        this.groupList = new String[groupList.size()];
        this.groupID = new String[groupList.size()];
        for (int i = 0; i < groupList.size(); i++) {
            String group_name = groupList.get(i).getGroup_name();
            String id = groupList.get(i).getId();
            this.groupList[i] = group_name;
            this.groupID[i] = id;
        }
        if (!canModifyFullBoolean && !isBack) {
            if (groupList.size() == 1) {
                tv_group.setText(this.groupList[0]);
                tv_group.setTag(this.groupID[0]);
                tv_group.setTag(R.id.active_tribe, this.groupList[0]);
                // With a single group, its reviewers are requested right away, so the reviewer
                // picker has data without the user picking a group.
                initFirstReviewPerson(this.groupID[0]);
            } else {
                tv_group.setTag("");
                tv_group.setTag(R.id.active_tribe, "");
            }
        }
        if (!isBack && !canModifyFullBoolean) {
            if (groupList.size() == 1) {
                tv_group.setText(this.groupList[0]);
                tv_group.setTag(this.groupID[0]);
                tv_group.setTag(R.id.active_tribe, this.groupList[0]);
                initFirstReviewPerson(this.groupID[0]);
            } else {
                tv_group.setTag("");
                tv_group.setTag(R.id.active_tribe, "");
            }
        }
    }

    @Override
    public void returActTagList(List<ActTagVo> actTagList) {
        if (actTagList == null) {
            return;
        }
        selectCollegeListBeanList = new ArrayList<>();
        tagNameList = new String[actTagList.size()];
        tagNameID = new String[actTagList.size()];
        for (int i = 0; i < actTagList.size(); i++) {
            String tagName = actTagList.get(i).getName();
            String tagNameIdstr = actTagList.get(i).getId();
            tagNameList[i] = tagName;
            tagNameID[i] = tagNameIdstr;
            selectCollegeListBeanList.add(new SelectGradeListBean(tagName, tagNameIdstr, false));
        }
    }

    @Override
    public void retuActTypeVoList(List<TypesBean> actTypeVoBeanList) {
        if (actTypeVoBeanList == null) {
            return;
        }
        mActTypeVoList = actTypeVoBeanList;
        getSecond();
        getThird();
    }


    @Override
    public void returnFirstReviewPersonList(List<FirstReviewPersonBean> firstReviewPersonList) {
        LogUtil.eTag("666", "returnFirstReviewPersonList");
        if (firstReviewPersonList == null) {
            return;
        }

        LogUtil.eTag("666", "returnFirstReviewPersonList:" + firstReviewPersonList.toString());
        teacherDataList = new String[firstReviewPersonList.size()];
        teacherDataID = new String[firstReviewPersonList.size()];
        for (int i = 0; i < firstReviewPersonList.size(); i++) {
            FirstReviewPersonBean firstReviewPersonListBean = firstReviewPersonList.get(i);
            if (firstReviewPersonListBean != null) {
                teacherDataList[i] = firstReviewPersonListBean.getFirstName();
                teacherDataID[i] = firstReviewPersonListBean.getFirst() + "";
            }
        }
    }

    /**
     * Builds a new three-level picker on every tap. On confirm, the text joins the names of each
     * level that exists, each followed by a space, and the tag takes the id of the deepest of
     * those levels. For example, a top type A with child B and no third level gives the text "A B
     * " and B's id.
     */
    private void initOptionPicker() {//活动分类三级联动
        try {
            pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3, View v) {
                    //返回的分别是三个级别的选中位置
                    StringBuilder tx = new StringBuilder();
                    String act_typeIDIndex = "";
                    try {
                        if (mActTypeVoList != null && !mActTypeVoList.isEmpty() &&
                                mActTypeVoList.size() > options1) {
                            tx.append(mActTypeVoList.get(options1).getName()).append(" ");
                            act_typeIDIndex=mActTypeVoList.get(options1).getId();
                        }
                        // secondData.get(options1) assumes the level lists stay aligned with
                        // mActTypeVoList; any exception skips both setText and setTag, so the
                        // previous choice stays in place.
                        if (secondData != null && !secondData.isEmpty()
                                && secondData.get(options1).size() > option2) {
                            tx.append(secondData.get(options1).get(option2).getName()).append(" ");
                            act_typeIDIndex=secondData.get(options1).get(option2).getId();
                        }
                        if (thirdData != null && !thirdData.isEmpty() && thirdData.get(options1).size() > option2
                                && thirdData.get(options1).get(option2).size() > options3) {
                            tx.append(thirdData.get(options1).get(option2).get(options3).getName()).append(" ");
                            act_typeIDIndex=thirdData.get(options1).get(option2).get(options3).getId();
                        }
                        tv_act_type.setText(tx.toString());
                        tv_act_type.setTag(act_typeIDIndex);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            })
                    .setTitleText("")
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setTitleSize(18)
                    .setContentTextSize(18)
                    .setDividerColor(ContextCompat.getColor(this, R.color.bg_button_grey))
                    .setBgColor(Color.WHITE)
                    .setTitleBgColor(ContextCompat.getColor(this, R.color.white))
                    .setTitleColor(ContextCompat.getColor(this, R.color.black))
                    .setCancelColor(ContextCompat.getColor(this, R.color.black))
                    .setSubmitColor(ContextCompat.getColor(this, R.color.black))
                    .setTextColorCenter(ContextCompat.getColor(this, R.color.black))//设置选中项的颜色

                    .isDialog(false)
                    .setLineSpacingMultiplier(2)//设置两横线之间的间隔倍数
                    .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                    .build();

            // The three lists must stay aligned by index so that each column shows the children of
            // the row selected in the column to its left.
            pvOptions.setPicker(mActTypeVoList, secondData, thirdData);
            pvOptions.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Refills secondData in place with each top type's child list. An empty or null mActTypeVoList
     * leaves the old data untouched; the return value is unused by retuActTypeVoList.
     */
    private List<List<TypesBean>> getSecond() {
        if (mActTypeVoList != null && !mActTypeVoList.isEmpty()) {
            secondData.clear();
            for (int i = 0; i < mActTypeVoList.size(); i++) {
                secondData.add(mActTypeVoList.get(i).getTypes());
            }
        }
        return secondData;
    }

    /**
     * For each top type i and each child j, adds the list of j's own children, so thirdData has
     * the same shape as secondData. This relies on getTypes of each top type being non-null.
     */
    private List<List<List<TypesBean>>> getThird() {
        List<List<TypesBean>> thirdLevel = new ArrayList<>();
        if (mActTypeVoList != null && !mActTypeVoList.isEmpty()) {
            thirdData.clear();
            for (int i = 0; i < mActTypeVoList.size(); i++) {
                thirdLevel = new ArrayList<>();
                for (int ii = 0; ii < mActTypeVoList.get(i).getTypes().size(); ii++) {
                    thirdLevel.add(mActTypeVoList.get(i).getTypes().get(ii).getTypes());
                }
                thirdData.add(thirdLevel);
            }
        }
        return thirdData;
    }


}
