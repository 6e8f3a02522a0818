/*
 * Login screen offering two credential modes, school plus student number or phone number (each
 * with a password), and QQ or WeChat sign-in through ShareSDK. The visibility of the
 * student-number field is the one mode flag: changeLoginMode() sets it from the checkbox, and
 * login() and setSavedInfo() read it. The presenter pulls the form values and the chosen SchoolVO
 * back through the ILoginTaskView getters, then reports through setLoginBtnEnable(), showToast()
 * and loginSuccess(). On success the activity opens account initialisation or home and then
 * finishes.
 */
package torrivel.com.pu.module.account.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;

import torrivel.com.pu.R;
import torrivel.com.pu.common.component.BaseActivity;
import torrivel.com.pu.common.utils.ClickUtil;
import torrivel.com.pu.common.utils.LogUtil;
import torrivel.com.pu.common.utils.SharedPreferenceUtil;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.SchoolVO;
import torrivel.com.pu.module.account.accountinit.AccountInitActivity;
import torrivel.com.pu.module.home.view.HomeActivity;
import torrivel.com.pu.module.jpush.JPushPresenter;
import torrivel.com.pu.module.school.SchoolSelectActivity;

public class LoginActivity extends BaseActivity implements LoginTaskContract.ILoginTaskView{

    @BindView(R.id.et_password)
    public EditText mPasswordEt;
    @BindView(R.id.et_school)
    public TextView mSchoolTv;
    @BindView(R.id.et_student_id)
    public EditText mStudentIdEt;
    @BindView(R.id.et_phone_number)
    public EditText mPhoneEt;
    @BindView(R.id.btn_login)
    public Button mloginBtn;
    @BindView(R.id.btn_wechat_login)
    public Button mWechatLoginBtn;
    @BindView(R.id.btn_qq_login)
    public Button mQQLoginBtn;
    @BindView(R.id.cb_login_mode_change)
    public CheckBox mLoginModeChangeCb;
    @BindView(R.id.tv_forget_password)
    public TextView mForgetPasswordTv;
    @BindView(R.id.v_view4)
    View vView4;
    @BindView(R.id.iv_empty1)
    ImageView ivEmpty1;
    @BindView(R.id.v_view1)
    View vView1;
    @BindView(R.id.iv_empty2)
    ImageView ivEmpty2;
    @BindView(R.id.v_view3)
    View vView3;
    @BindView(R.id.v_view2)
    View vView2;
    @BindView(R.id.ll_forget_password)
    RelativeLayout llForgetPassword;

    /**
     * Created eagerly with this view; setPresenter() can replace it, and the student-number, phone
     * and third-party paths all call whichever instance is current.
     */
    private LoginTaskContract.ILoginTaskPresenter mPresenter = new LoginTaskPresenter(this);
    /**
     * School sent with student-number logins; it is filled with a default in onCreate, then may be
     * replaced by a saved school in setSavedInfo() or by the picker's choice in
     * onActivityResult().
     */
    private SchoolVO mSelectedSchool = new SchoolVO();

    @Override
    public int getLayouResId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Preset default school, shown in the label. The view is then disabled, so it takes no
        // clicks and seletctSchool() is not reached from it. This id is what getSchoolId() returns
        // unless complete saved student-number credentials override it.
        mSelectedSchool.setName("样例学院");
        mSelectedSchool.setId("f1c97a0e81c24e98adb1ebdadca0699b");
        mSchoolTv.setText("样例学院");
        mSchoolTv.setEnabled(false);

        setEditTextInhibitInputSpace(mPasswordEt);

        // Runs after the default school is set so that saved student-number credentials, when all
        // four values are present, overwrite both the label and mSelectedSchool.
        setSavedInfo();
        setcolor();
        setEmpty();
    }

    private void setEmpty() {
        ivEmpty1.setOnClickListener(myClick);
        ivEmpty2.setOnClickListener(myClick);
    }


    /**
     * Shared by the two clear icons: iv_empty1 empties the phone field and iv_empty2 the
     * student-number field; any other id is ignored.
     */
    public View.OnClickListener myClick = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()){
                case R.id.iv_empty1:
                    mPhoneEt.setText("");
                    break;
                case R.id.iv_empty2:
                    mStudentIdEt.setText("");
                    break;
                default:
                    break;
            }
        }
    };



    private void setcolor() {
        mPhoneEt.setOnFocusChangeListener(myColor);
        mStudentIdEt.setOnFocusChangeListener(myColor);
        mPasswordEt.setOnFocusChangeListener(myColor);
    }

    /**
     * Highlights the underline of the focused field with R.color.btn_bg and resets the others to
     * R.color.view: phone maps to vView1, password to vView2, student number to vView3. Focus loss
     * changes nothing, so the last focused field stays highlighted until another gains focus;
     * vView4 is never recoloured.
     */
    public View.OnFocusChangeListener myColor = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            switch (view.getId()){
                case R.id.et_phone_number:
                    if (hasFocus){
                        vView1.setBackgroundResource(R.color.btn_bg);
                        vView2.setBackgroundResource(R.color.view);
                        vView3.setBackgroundResource(R.color.view);
                    }

                    break;
                case R.id.et_student_id:
                    if (hasFocus){
                        vView1.setBackgroundResource(R.color.view);
                        vView2.setBackgroundResource(R.color.view);
                        vView3.setBackgroundResource(R.color.btn_bg);
                    }

                    break;
                case R.id.et_password:
                    if (hasFocus){
                        vView1.setBackgroundResource(R.color.view);
                        vView2.setBackgroundResource(R.color.btn_bg);
                        vView3.setBackgroundResource(R.color.view);
                    }

                    break;
                default:
                    break;
            }
        }
    };


    @OnClick(R.id.btn_login)
    public void login() {
        // Taps that ClickUtil judges too close together for this id are dropped; every click
        // handler here repeats this check with its own id.
        if (ClickUtil.isFastDoubleClick(R.id.btn_login)) {
            return;
        }
        // The visible student-number field means student-number mode; changeLoginMode() keeps this
        // in step with the checkbox.
        if (mStudentIdEt.getVisibility() == View.VISIBLE) {
            mPresenter.snoLogin();
        } else {
            mPresenter.mobileLogin();
        }
    }

    @OnClick(R.id.btn_wechat_login)
    public void wechatLogin() {
        if (ClickUtil.isFastDoubleClick(R.id.btn_wechat_login)) {
            return;
        }
        // 微信登录
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        LogUtil.d("======== wechat start removeAccount");
        // Drops any cached WeChat authorisation unconditionally before the request, whereas
        // qqLogin() does so only when isAuthValid() is true.
        wechat.removeAccount(true);
        wechat.setPlatformActionListener(platformActionListener); // 此回调必须要Set否则无法回调
        wechat.SSOSetting(false);
        // Requests the signed-in user's own profile; the answer arrives in
        // platformActionListener.onComplete with ACTION_USER_INFOR.
        wechat.showUser(null);
    }

    @OnClick(R.id.btn_qq_login)
    public void qqLogin() {
        if (ClickUtil.isFastDoubleClick(R.id.btn_qq_login)) {
            return;
        }
        // QQ登录
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        // Only a still-valid QQ authorisation is removed before the new request; otherwise it just
        // logs and carries on.
        if (qq.isAuthValid()) {
            LogUtil.d("======== qq start removeAccount");
            qq.removeAccount(true);
        } else {
            LogUtil.d("======== qq auth is unvalid");
        }

        qq.setPlatformActionListener(platformActionListener); // 此回调必须要Set否则无法回调
        qq.SSOSetting(false);
        qq.showUser(null);

    }

    @OnClick(R.id.et_school)
    public void seletctSchool() {
        if (ClickUtil.isFastDoubleClick(R.id.et_school)) {
            return;
        }
        Intent schoolSelectIntent = new Intent(LoginActivity.this, SchoolSelectActivity.class);
        startActivityForResult(schoolSelectIntent, SchoolSelectActivity.REQUESET_CODE);
    }

    /**
     * The school is replaced only when the picker's request code arrives with RESULT_OK, non-null
     * data and a non-null serialised "school" extra; a cancelled result or missing data keeps the
     * previous school and label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case SchoolSelectActivity.REQUESET_CODE:
                switch (resultCode) {
                    case RESULT_OK:
                        if (data == null) {
                            return;
                        }
                        SchoolVO schoolVO = (SchoolVO) data.getSerializableExtra("school");
                        if (schoolVO == null) {
                            return;
                        }
                        mSelectedSchool = schoolVO;
                        String schoolName = schoolVO.getName();
                        mSchoolTv.setText(schoolName);
                        break;
                    default:
                        break;
                }
        }
    }

    @OnCheckedChanged(R.id.cb_login_mode_change)
    public void changeLoginMode() {
        // Checked means phone mode: the phone field, its clear icon and vView1 show, while school,
        // student number, their clear icon, vView3 and vView4 hide. Unchecked reverses this, and
        // the checkbox label names the mode you would switch to.
        if (mLoginModeChangeCb.isChecked()) {
            mPhoneEt.setVisibility(View.VISIBLE);

            ivEmpty1.setVisibility(View.VISIBLE);
            vView1.setVisibility(View.VISIBLE);
            ivEmpty2.setVisibility(View.GONE);
            vView4.setVisibility(View.GONE);
            vView3.setVisibility(View.GONE);
            mSchoolTv.setVisibility(View.GONE);
            mStudentIdEt.setVisibility(View.GONE);

            mLoginModeChangeCb.setText(R.string.student_id_login);
            // Focus moves into the newly shown field only when it is empty.
            if (TextUtils.isEmpty(mPhoneEt.getText())) {
                mPhoneEt.requestFocus();
            }
        } else {
            mPhoneEt.setVisibility(View.GONE);
            ivEmpty1.setVisibility(View.GONE);
            ivEmpty2.setVisibility(View.VISIBLE);
            vView4.setVisibility(View.VISIBLE);
            vView3.setVisibility(View.VISIBLE);
            mSchoolTv.setVisibility(View.VISIBLE);
            mStudentIdEt.setVisibility(View.VISIBLE);
            mLoginModeChangeCb.setText(R.string.phone_login);
            if (TextUtils.isEmpty(mStudentIdEt.getText())) {
                mStudentIdEt.requestFocus();
            }
        }
        // Cleared before setSavedInfo() so a password typed for one mode is not carried into the
        // other; it comes back only if that mode has complete saved credentials.
        mPasswordEt.setText("");
        setSavedInfo();
    }

    @Override
    public void setPresenter(LoginTaskContract.ILoginTaskPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public String getPassword() {
        // Trimmed, so leading or trailing spaces never reach the presenter; the other text getters
        // do the same.
        return mPasswordEt.getText().toString().trim();
    }

    @Override
    public SchoolVO getSchool() {
        return mSelectedSchool;
    }

    @Override
    public String getSchoolId() {
        // Read from mSelectedSchool rather than the label, so it is the default id, a saved id or
        // the picker's choice.
        return mSelectedSchool.getId();
    }

    @Override
    public String getStudentId() {
        return mStudentIdEt.getText().toString().trim();
    }

    @Override
    public String getPhoneNumber() {
        return mPhoneEt.getText().toString().trim();
    }

    @Override
    public void showToast(String msg, int duration) {
        ToastUtil.show(this, msg, duration);
    }

    @Override
    public void showToast(int resId, int duration) {
        ToastUtil.show(this, resId, duration);
    }

    /**
     * Uploads the JPush registration id when one exists, then routes on the session's canInit.
     * Only "1" opens HomeActivity; any other value, null included, opens AccountInitActivity. With
     * no session, a re-login toast is shown and the method returns without finish(), so this
     * screen stays open.
     */
    @Override
    public void loginSuccess() {
        ToastUtil.show(this, R.string.login_success, 1000);
        if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(this))) {
            JPushPresenter jiguangPresenter = new JPushPresenter(this);
            jiguangPresenter.saveJPushRegistID(JPushInterface.getRegistrationID(this));
        }
        LoginInfoVO loginInfo = Session.getLoginInfo(getApplicationContext());
        if (loginInfo == null) {
            ToastUtil.show(this, R.string.please_login_again, 1000);
            return;
        }
        if (!"1".equals(loginInfo.canInit)) {
            toAccountInitActivity();
        } else {
            toHomeActivity();
        }
        finish();
    }

    private void toHomeActivity() {
        Intent toMainIntent = new Intent(this, HomeActivity.class);
        startActivity(toMainIntent);
    }

    private void toAccountInitActivity() {
        Intent toAccountInitIntent = new Intent(this, AccountInitActivity.class);
        startActivity(toAccountInitIntent);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void setLoginBtnEnable(boolean isEnable) {
        // The button doubles as the progress indicator: when disabled it shows the loading text,
        // and when enabled it shows the login label again.
        mloginBtn.setEnabled(isEnable);
        if (isEnable) {
            mloginBtn.setText(R.string.login);
        } else {
            mloginBtn.setText(R.string.loading);
        }
    }

    @Override
    public String getSchoolName() {
        // Taken from the visible label rather than mSelectedSchool; onCreate, setSavedInfo() and
        // onActivityResult() set both together.
        return mSchoolTv.getText().toString().trim();
    }

    @Override
    public Context getContext() {
        // Callers get the application context, not this activity, so it stays usable after
        // finish().
        return getApplicationContext();
    }

    /**
     * 第三方登录监听
     */
    private PlatformActionListener platformActionListener = new PlatformActionListener() {

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            // Maps the platform to a display name for the toast; a platform other than WeChat or
            // QQ leaves the name empty.
            String platformName = "";
            if (Wechat.NAME.equals(platform.getName())) {
                platformName = "微信";
            } else if (QQ.NAME.equals(platform.getName())) {
                platformName = "QQ";
            }
            ToastUtil.showShort(LoginActivity.this, "请先安装" + platformName);
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
            // Only the user-info action is handled; any other completed action ends silently.
            if (action == Platform.ACTION_USER_INFOR) {

                PlatformDb platDB = platform.getDb();

                String type;

                String uid = null;
                // WeChat prefers the unionid and falls back to getUserId() when it is absent; QQ
                // always uses getUserId().
                if (Wechat.NAME.equals(platform.getName())) {
                    uid = platDB.get("unionid");
                    type = "wechat";
                } else {
                    type = "qq";
                }
                if (uid == null) {
                    uid = platDB.getUserId();
                }
                final String userId = uid;
                final String userIcon = platDB.getUserIcon();
                final String userName = platDB.getUserName();
                // Only "m" becomes "1"; any other gender value, null included, becomes "2".
                final String sex = "m".equals(platDB.getUserGender()) ? "1" : "2";

                LogUtil.d("======platform:" + platform.getName() + ",userId:" + userId + ",sex:" + sex + ",userIcon:" + userIcon
                        + " ,userName:" + userName);
                final String authType = type;
                // The presenter call is posted to the UI thread because the presenter goes on to
                // drive this activity's views.
                LoginActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mPresenter.thirdPartLogin(userIcon, userName, sex, userId, authType);

                    }
                });
                // The profile values were already copied into the finals above, so the posted
                // Runnable does not read platDB after the account is removed here.
                platform.removeAccount(true);
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            ToastUtil.showShort(LoginActivity.this, "取消授权");
        }
    };

    /**
     * 储存登录信息设置给输入框
     */
    private void setSavedInfo() {
        // Student-number mode restores only when school id, school name, username and password are
        // all non-empty. Phone mode needs username and password. Otherwise nothing is touched, and
        // restored cursors are placed at the end of the text.
        if (mStudentIdEt.getVisibility() == View.VISIBLE) {
            String schoolId = SharedPreferenceUtil.getString(this, "SNO_SCHOOL_ID", "");
            String schoolName = SharedPreferenceUtil.getString(this, "SNO_SCHOOL_NAME", "");
            String username = SharedPreferenceUtil.getString(this, "SNO_USERNAME", "");
            String password = SharedPreferenceUtil.getPassword(this, "SNO_PASSWORD");
            if (!TextUtils.isEmpty(schoolId) && !TextUtils.isEmpty(schoolName)
                    && !TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                mSchoolTv.setText(schoolName);
                mStudentIdEt.setText(username);
                mPasswordEt.setText(password);
                mStudentIdEt.setSelection(username.length());
                mPasswordEt.setSelection(password.length());
                // A new SchoolVO is built instead of mutating the current one, which may be the
                // default or the picker's object.
                mSelectedSchool = new SchoolVO();
                mSelectedSchool.setId(schoolId);
                mSelectedSchool.setName(schoolName);
            }
        } else {
            String username = SharedPreferenceUtil.getString(this, "MOBILE_USERNAME", "");
            String password = SharedPreferenceUtil.getPassword(this, "MOBILE_PASSWORD");
            if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                mPhoneEt.setText(username);
                mPasswordEt.setText(password);
                mPhoneEt.setSelection(username.length());
                mPasswordEt.setSelection(password.length());
            }
        }
    }

    public static void start(Context context) {
        Intent starter = new Intent(context, LoginActivity.class);
        // NEW_TASK lets callers that hold a non-activity Context, such as the application, start
        // this screen.
        starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(starter);
    }

    @OnClick(R.id.ll_forget_password)
    public void onViewClicked() {
        if (ClickUtil.isFastDoubleClick(R.id.tv_forget_password)) {
            return;
        }
        // Shows only a toast directing the user to an administrator for a password change; no
        // reset request is made.
        ToastUtil.showShort(this, "请联系学院团委二课管理老师（管理员）修改密码");
    }
}
