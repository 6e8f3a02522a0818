/*
 * Third step of a multi-step activity-creation form: it collects whether sign-out is allowed, the
 * registration form and the sign-in way, and for location sign-in also a map position and a
 * radius. Radio and toggle listeners write plain string fields, and clicknext copies them into the
 * ActInfoVO that arrived in the launching intent. When that object is not in full-modify mode it
 * is saved through Api.saveActInfo; otherwise it goes through Api.updateActivity or
 * Api.updateActivityNoFile, depending on whether it carries a file. Every successful reply
 * finishes this screen and any earlier step screens held in static fields. Going back instead
 * returns the current ActInfoVO with result code 2.
 */
package torrivel.com.pu.module.activity.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.SinglePicker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import torrivel.com.pu.Constants;
import torrivel.com.pu.PuApp;
import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity3;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.BaseRespVO;
import torrivel.com.pu.data.vo.RespVO;
import torrivel.com.pu.module.activity.bean.ActInfoVO;
import torrivel.com.pu.module.activity.bean.ActRangeBean;

public class LaunchedCampaignThreeActivity extends BaseActivity3 {
    private LayoutInflater mInflater;
    @BindView(R.id.tb_off_open)
    ToggleButton tb_off_open;
    /**
     * Holds "1" or "0" from the toggle listener, or the stored value when initUI_modify pre-fills;
     * clicknext copies it into actInfoVO before any validation, even if it is still null.
     */
    private String SWITCH_SIGN_OUT;
    /**
     * Minimum gap in milliseconds between accepted taps on the next button.
     */
    private static final int MIN_CLICK_DELAY_TIME = 3000;
    /**
     * Static, so the last tap time is shared by every instance of this activity.
     */
    private static long lastClickTime;
    @BindView(R.id.signRadioGroup)
    RadioGroup signRadioGroup;
    @BindView(R.id.rb_shenhe)
    RadioButton checkRadioBtn;
    @BindView(R.id.rg_button)
    RadioGroup rgButton;
    @BindView(R.id.rb_baoming)
    RadioButton signUpRadioBtn;
    @BindView(R.id.rb_renyi)
    RadioButton noNeedSignRadioBtn;

    @BindView(R.id.firstStep_iv)
    ImageView firstStep_iv;
    @BindView(R.id.secondStep_iv)
    ImageView secondStep_iv;
    @BindView(R.id.thirdStep_iv)
    ImageView thirdStep_iv;

    //3、选择签到方式
    @BindView(R.id.scanRadioBtn)
    RadioButton scanRadioBtn;
    @BindView(R.id.locationSigned_radioBtn)
    RadioButton locationSigned_radioBtn;
    @BindView(R.id.loaciotnAddress_LL)
    LinearLayout loaciotnAddress_LL;
    @BindView(R.id.loaciotnAddress_tv)
    EditText loaciotnAddress_tv;
    @BindView(R.id.loaciotnAddressImage_ll)
    View loaciotnAddressImage_ll;
    @BindView(R.id.tv_fanwei)
    TextView tv_fanwei;
    @BindView(R.id.activityCodeRadioBtn)
    RadioButton activityCodeRadioBtn;
    /**
     * Parallel to fanweiDataId: label i and id i come from the same ActRangeBean, and both arrays
     * are rebuilt on each range request.
     */
    private String[] fanweiData;
    private String[] fanweiDataId;
    //距离
    private String juli;
    private String address;
    private String latitude;
    private String longitude;
    @BindView(R.id.ll_xuanzefanwei)
    LinearLayout ll_xuanzefanwei;
    /**
     * Taken from actInfoVO in onCreate; it chooses between the save and update paths in clicknext
     * and controls whether initUI_modify pre-fills the form.
     */
    private boolean canModifyFullBoolean = false;
    //当前页要保存的属性
    private ActInfoVO actInfoVO = new ActInfoVO();
    /**
     * Stays empty until a registration radio is checked or a stored value is pre-filled; while
     * empty, clicknext stops with a toast.
     */
    private String registrationform = "";
    /**
     * Sign-in way code: "1" scan (the default), "2" location, "3" activity code.
     */
    String signWay = "1";

    @OnClick(R.id.loaciotnAddress_LL)
    public void clickLoactionAdrressLL2getLocation(View v) {
        // This request code is the one onActivityResult reads the location from.
        startActivityForResult(new Intent(this, AMapLocationActivity.class), Constants.CONSTANT_GET_AMAP_LOCATION);
    }

    @OnClick(R.id.ll_xuanzefanwei)
    public void click2selectLocatonRange(View v) {
        // The progress dialog is dismissed in both onResponse and onFailure.
        showProgress("", false);

        Api.getGpsR(new Callback<RespVO<List<ActRangeBean>>>() {
            @Override
            public void onResponse(Call<RespVO<List<ActRangeBean>>> call, Response<RespVO<List<ActRangeBean>>> response) {
                dismissProgress();
                RespVO<List<ActRangeBean>> respVO = response.body();
                // A null body means the HTTP call did not yield a parsable reply, so the HTTP
                // status message is shown instead.
                if (respVO == null) {
                    ToastUtil.show(LaunchedCampaignThreeActivity.this, response.message(), 1000);
                    return;
                }
                // Only code "0" counts as success; any other code shows the server message.
                if (!"0".equals(respVO.getCode())) {
                    ToastUtil.show(LaunchedCampaignThreeActivity.this, respVO.getMessage(), 1000);
                    return;
                }

                List<ActRangeBean> data = respVO.getData();
                // Null data leaves size 0, giving empty arrays, and selectGroup then shows a toast
                // instead of a picker.
                int size = 0;
                if (data != null) {
                    size = data.size();
                }
                fanweiData = new String[size];
                fanweiDataId = new String[size];
                for (int i = 0; i < size; i++) {
                    ActRangeBean act = data.get(i);
                    // For example, a bean named "100" becomes the label "半径100米".
                    fanweiData[i] = "半径" + act.getName() + "米";
                    fanweiDataId[i] = act.getId();
                }
                // Both arrays are filled before the picker opens, so a picked index always maps to
                // a matching id.
                selectActRange();
            }

            @Override
            public void onFailure(Call<RespVO<List<ActRangeBean>>> call, Throwable t) {
                dismissProgress();
                ToastUtil.show(LaunchedCampaignThreeActivity.this, t.getMessage(), 1000);
            }
        });


    }

    public void selectActRange() {
        // The tag changes only with a pick, so dismissing the picker keeps the range shown.
        selectGroup(Arrays.asList(fanweiData), new SinglePicker.OnItemPickListener<String>() {
            @Override
            public void onItemPicked(final int index, final String text) {
                tv_fanwei.setText(text);
                tv_fanwei.setTag(fanweiDataId[index]);
            }
        });
    }

    @OnClick(R.id.next_tv)
    public void click2next(View view) {
        // isFastClick returns true when the tap is allowed, so clicknext runs only if the last tap
        // was at least 3000 ms earlier.
        if (isFastClick()) {
            clicknext(view);
        }
    }

    /**
     * lastClickTime is updated even on a rejected tap. Taps at 0, 2000 and 4000 ms: the first
     * passes, the second fails, and the third fails too, because only 2000 ms passed since the
     * rejected one.
     */
    private static boolean isFastClick() {
        long currentTime = System.currentTimeMillis();
        boolean isAllowClick = false;
        if (currentTime - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            isAllowClick = true;
        }
        lastClickTime = currentTime;
        return isAllowClick;
    }

    private void clicknext(View v) {
        // The validations below run in order: registration form first, then, for location sign-in
        // only, the map position and then the range.
        actInfoVO.setAllowSignOut(SWITCH_SIGN_OUT);//是否允许签退
        if (TextUtils.isEmpty(registrationform)) {
            ToastUtil.show(this, "请勾选报名方式！", 1000);
            return;
        }

        actInfoVO.setRegistrationForm(registrationform);
        // Only location sign-in checks and writes the location fields; other ways leave
        // actInfoVO's stored location values as they are.
        if ("2".equals(signWay)) {
            String fanwei = tv_fanwei.getText().toString();
            if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                ToastUtil.show(this, "请跳转地图定位获取准确位置！", 1000);
                return;
            }
            // "打卡范围:" and the "请选择" text set by the radio listener both count as no range picked.
            if (TextUtils.isEmpty(fanwei) || "打卡范围:".equals(fanwei.trim()) || "请选择".equals(fanwei.trim())) {
                ToastUtil.show(this, "请选择打卡范围！", 1000);
                return;
            }
            actInfoVO.setSignupLat(latitude);
            actInfoVO.setSignupLong(longitude);
            String address = "";
            if (loaciotnAddress_tv != null && loaciotnAddress_tv.getText() != null) {
                address = loaciotnAddress_tv.getText().toString();
            }
            actInfoVO.setSignedAddress(address);

            // A null tag (nothing picked on this screen) keeps the signed range already in
            // actInfoVO.
            Object tag = tv_fanwei.getTag();
            if (tag != null) {
                actInfoVO.setSignedRange((String) tag);
            }
        }
        actInfoVO.setSignWay(signWay);
        // The save path here and the update path below exclude each other, decided by the same
        // flag.
        if (!canModifyFullBoolean) {
            finishInput(actInfoVO);
        }


        if (canModifyFullBoolean) {//修改全部
            // Without login info, nothing is sent and no message is shown.
            if (null == Session.getLoginInfo(this)) {
                return;
            }
            final String accessToken = Session.getLoginInfo(this).getToken();
            // A non-null file selects updateActivity; otherwise updateActivityNoFile is used. Both
            // handle replies the same way apart from the toast text.
            if(actInfoVO.getFile() != null){
                showProgress(getResources().getString(R.string.loading));
                Api.updateActivity(accessToken, actInfoVO, new Callback<BaseRespVO>() {
                    @Override
                    public void onResponse(Call<BaseRespVO> call, Response<BaseRespVO> response) {
                        dismissProgress();
                        BaseRespVO baseRespVO = response.body();
                        dismissProgress();
                        if (baseRespVO == null) {
                            ToastUtil.show(LaunchedCampaignThreeActivity.this, response.message(), 1000);
                            return;
                        }

                        if (!"0".equals(baseRespVO.code)) {
                            ToastUtil.show(LaunchedCampaignThreeActivity.this, baseRespVO.message, 1000);
                            return;
                        } else {
                            // Success closes this screen and also any earlier step screens still
                            // referenced by the static fields.
                            finish();
                            if (LaunchedCampaignTwoActivity.launchedCampaignTwoActivity != null) {
                                LaunchedCampaignTwoActivity.launchedCampaignTwoActivity.finish();
                            }
                            if (LaunchedCampaignActivity.launchedCampaignActivity != null) {
                                LaunchedCampaignActivity.launchedCampaignActivity.finish();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRespVO> call, Throwable e) {
                        dismissProgress();
                        ToastUtil.showShort(LaunchedCampaignThreeActivity.this, e.getMessage());

                    }
                });
            }else {
                showProgress(getResources().getString(R.string.loading));
                Api.updateActivityNoFile(accessToken, actInfoVO, new Callback<BaseRespVO>() {
                    @Override
                    public void onResponse(Call<BaseRespVO> call, Response<BaseRespVO> response) {
                        dismissProgress();
                        BaseRespVO baseRespVO = response.body();

                        if (baseRespVO == null) {
                            // This path adds the HTTP status code to the toast.
                            ToastUtil.show(LaunchedCampaignThreeActivity.this, "提交  结果  code():" + response.code() + " message():" + response.message(), 1000);
                            return;
                        }

                        if (!"0".equals(baseRespVO.code)) {
                            ToastUtil.show(LaunchedCampaignThreeActivity.this, baseRespVO.message, 1000);
                            return;
                        }

                        finish();
                        if (LaunchedCampaignTwoActivity.launchedCampaignTwoActivity != null) {
                            LaunchedCampaignTwoActivity.launchedCampaignTwoActivity.finish();
                        }
                        if (LaunchedCampaignActivity.launchedCampaignActivity != null) {
                            LaunchedCampaignActivity.launchedCampaignActivity.finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseRespVO> call, Throwable e) {
                        dismissProgress();
                        ToastUtil.showShort(LaunchedCampaignThreeActivity.this, e.getMessage());

                    }
                });
            }

        }

    }

    //保存当前页数据及最终发布活动
    private void finishInput(ActInfoVO actInfoVO) {
        // No progress dialog is shown for this save, and without login info it returns silently.
        if (null == Session.getLoginInfo(this)) {
            return;
        }
        Api.saveActInfo(Session.getLoginInfo(this).getToken(), actInfoVO, new Callback<BaseRespVO>() {
            @Override
            public void onResponse(Call<BaseRespVO> call, Response<BaseRespVO> response) {
                BaseRespVO baseRespVO = response.body();

                if (baseRespVO == null) {
                    ToastUtil.show(LaunchedCampaignThreeActivity.this, response.message(), 1000);
                    return;
                }

                if (!"0".equals(baseRespVO.code)) {
                    ToastUtil.show(LaunchedCampaignThreeActivity.this, baseRespVO.message, 1000);
                    return;
                }


                // After a successful save, this screen and the earlier step screens are finished,
                // as in the update path.
                finish();
                if (LaunchedCampaignTwoActivity.launchedCampaignTwoActivity != null) {
                    LaunchedCampaignTwoActivity.launchedCampaignTwoActivity.finish();
                }
                if (LaunchedCampaignActivity.launchedCampaignActivity != null) {
                    LaunchedCampaignActivity.launchedCampaignActivity.finish();
                }


            }

            @Override
            public void onFailure(Call<BaseRespVO> call, Throwable e) {
                ToastUtil.showShort(LaunchedCampaignThreeActivity.this, e.getMessage());

            }
        });
    }


    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBaseLayout(R.layout.activity_launchedcampaign_three);
        mInflater = LayoutInflater.from(this);

        Intent intent = getIntent();
        if (intent != null) {
            // The extra replaces the default ActInfoVO, and the next line reads it, so the intent
            // must carry "actInfoVO".
            actInfoVO = (ActInfoVO) intent.getSerializableExtra("actInfoVO");
            canModifyFullBoolean = actInfoVO.isCanModifyFullBoolean();
        }


        // The listeners are attached before initUI_modify pre-fills, so its setChecked calls fire
        // them. For example, checking the location radio sets signWay to "2" and enables the
        // location controls that initView disabled.
        initView();
        initActivity();
        initUI_modify();
    }

    private void initUI_modify() {
        if (canModifyFullBoolean) {
            //设置是否允许签退
             String allowSignOut = actInfoVO.getAllowSignOut();
             SWITCH_SIGN_OUT = actInfoVO.getAllowSignOut();
            // Only "1" (after trimming) checks the toggle.
            if (!TextUtils.isEmpty(allowSignOut) && ("1".equals(allowSignOut.trim()))) {
                tb_off_open.setChecked(true);
            } else {
                tb_off_open.setChecked(false);
            }
            //设置报名方式
             String registrationForm = actInfoVO.getRegistrationForm();
            if (!TextUtils.isEmpty(registrationForm)) {
                registrationform = registrationForm;
                // Codes 1 to 3 match the ids used by the rgButton listener; any other number
                // checks no button but is still kept in registrationform.
                Integer registrationInteger = Integer.valueOf(registrationForm);
                if (registrationInteger == 1) {
                    signUpRadioBtn.setChecked(true);
                    checkRadioBtn.setChecked(false);
                    noNeedSignRadioBtn.setChecked(false);
                } else if (registrationInteger == 2) {
                    signUpRadioBtn.setChecked(false);
                    checkRadioBtn.setChecked(true);
                    noNeedSignRadioBtn.setChecked(false);
                } else if (registrationInteger == 3) {
                    signUpRadioBtn.setChecked(false);
                    checkRadioBtn.setChecked(false);
                    noNeedSignRadioBtn.setChecked(true);
                }
            }
            //签到方式 1:扫码签到(默认) 2：定位签到 3：活动码签到
             String signWay = actInfoVO.getSignWay();
             // The stored value replaces the default "1" before the empty check, so clicknext
             // sends whatever was stored.
             this.signWay =signWay;
            if (!TextUtils.isEmpty(signWay)) {
                Integer signWayInt = Integer.valueOf(signWay);
                if (signWayInt == 1) {//扫一扫打开
                    scanRadioBtn.setChecked(true);
                } else if (signWayInt == 2) {//定位签到
                    locationSigned_radioBtn.setChecked(true);
                    // The range text is rebuilt in the same "半径…米" form as the picker labels. No
                    // tag is set here, so clicknext keeps the stored signed range unless a new one
                    // is picked.
                    tv_fanwei.setText("半径" + actInfoVO.getSignedRange() + "米");
                    loaciotnAddress_tv.setText(actInfoVO.getSignedAddress());
                    latitude = actInfoVO.getSignupLat();
                    longitude = actInfoVO.getSignupLong();
                } else if (signWayInt == 3) {//活动码
                    activityCodeRadioBtn.setChecked(true);
                }
            }
        }
    }

    private void initView() {
        // The location and range controls stay disabled until the location radio is chosen.
        ll_xuanzefanwei.setEnabled(false);
        loaciotnAddress_tv.setEnabled(false);
        loaciotnAddressImage_ll.setEnabled(false);
        //image
        firstStep_iv.setImageResource(R.mipmap.select_icon_1_gray);
        secondStep_iv.setImageResource(R.mipmap.select_icon_2_gray);
        thirdStep_iv.setImageResource(R.mipmap.select_icon_3_orage);
    }
    private void initActivity() {
        // Only toggle changes write SWITCH_SIGN_OUT after start-up.
        tb_off_open.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                SWITCH_SIGN_OUT = "1";
            } else {
                SWITCH_SIGN_OUT = "0";
            }
        });

        // A checked id outside these three leaves registrationform unchanged.
        rgButton.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rb_baoming:
                    registrationform = "1";
                    break;
                case R.id.rb_shenhe:
                    registrationform = "2";
                    break;
                case R.id.rb_renyi:
                    registrationform = "3";
                    break;

            }
        });

        // Scan and activity-code sign-in clear the address and reset the range text to "请选择". The
        // latitude, longitude and range tag fields are not touched here.
        signRadioGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.scanRadioBtn) {
                signWay = "1";
                loaciotnAddress_tv.setText("");
                tv_fanwei.setText("请选择");
            } else if (checkedId == R.id.locationSigned_radioBtn) {
                signWay = "2";
            } else if (checkedId == R.id.activityCodeRadioBtn) {
                signWay = "3";
                loaciotnAddress_tv.setText("");
                tv_fanwei.setText("请选择");
            }
            // The address field, its image area and the range row are enabled only while location
            // sign-in is checked.
            loaciotnAddress_tv.setEnabled(checkedId == R.id.locationSigned_radioBtn);
            loaciotnAddressImage_ll.setEnabled(checkedId == R.id.locationSigned_radioBtn);
            ll_xuanzefanwei.setEnabled(checkedId == R.id.locationSigned_radioBtn);
        });
    }


    public void selectGroup(List<String> data, SinglePicker.OnItemPickListener<String> listener) {
        // An empty list (for example, no ranges returned) shows a toast, and no picker opens.
        if (data == null || data.size() == 0) {
            ToastUtil.show(PuApp.getInstance(), "请求数据有误请重新发起活动！", 1000);
            return;
        }
        List<String> datas = new ArrayList<String>();
        datas.addAll(data);
        // The picker gets its own copy of the list, starts at index 0, does not wrap around and
        // cannot be dismissed by a touch outside it.
        SinglePicker<String> picker = new SinglePicker<String>(this, datas);
        picker.setCanceledOnTouchOutside(false);
        picker.setSelectedIndex(0);
        picker.setCycleDisable(true);
        picker.setOnItemPickListener(listener);
        picker.show();
    }

    @Override
    protected void initTitle() {
        // Same result as the back key: result code 2, "isBack" set to true and the current
        // actInfoVO under "actInfo".
        setLeft(v -> {
            Intent intent = new Intent();
            intent.putExtra("isBack", true);
            intent.putExtra("actInfo", actInfoVO);
            setResult(2, intent);
            finish();
        });
        setTitle("发起活动");
        setTitleColor(Color.parseColor("#333333"));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with non-null data from the location request changes the location.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        // Latitude, longitude and address all come from string extras of the map result, replacing
        // any earlier values.
        if (requestCode == Constants.CONSTANT_GET_AMAP_LOCATION) {
            try {
                latitude = data.getStringExtra("latitude");
                longitude = data.getStringExtra("longitude");
                address = data.getStringExtra("address");
                if (loaciotnAddress_tv == null) {
                    return;
                }
                loaciotnAddress_tv.setText(address);
                if (!TextUtils.isEmpty(address)) {
                    // Moves the cursor to the end of the filled address before the keyboard is
                    // hidden.
                    loaciotnAddress_tv.setSelection(address.length());
                    hideKeyboard(loaciotnAddress_tv);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Acts only on the first ACTION_UP of the back key, so a held key finishes the screen
        // once; the event is still passed on to super.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                if (event.getRepeatCount() == 0) {
                    Intent intent = new Intent();
                    intent.putExtra("isBack", true);
                    intent.putExtra("actInfo", actInfoVO);
                    setResult(2, intent);
                    finish();
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard(View view) {
        // Hides the soft keyboard for the window that holds the given view.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

}
