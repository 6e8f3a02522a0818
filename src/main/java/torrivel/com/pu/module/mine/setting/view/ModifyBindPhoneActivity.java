/*
 * Lets the user bind a different phone number using two buttons on one form. One button requests a
 * verification code for the typed number; the other saves the binding with the password and that
 * code. doClick tells the buttons apart by view id and checks the fields in order, stopping at the
 * first failing one with a toast. On a successful save the new number is written into the stored
 * login info, RESULT_OK goes to the starting activity, and the screen closes.
 */
package torrivel.com.pu.module.mine.setting.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import torrivel.com.pu.R;
import torrivel.com.pu.common.baserx.RxSubscriber;
import torrivel.com.pu.common.component.BaseActivity2;
import torrivel.com.pu.common.component.BaseResponse;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.PatternUtil;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.module.account.login.LoginInfoVO;

/**
 * Binds a new phone number: the current password, the number and the code sent to it. On success
 * the session keeps the new number and the caller gets RESULT_OK.
 */
public class ModifyBindPhoneActivity extends BaseActivity2 {
    EditText etPassword;
    EditText etPhone;
    EditText etCode;

    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ModifyBindPhoneActivity.class), requestCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.title_bind_phone));
        etPassword = findViewById(R.id.et_password_bind);
        etPhone = findViewById(R.id.et_phone_bind);
        etCode = findViewById(R.id.et_code_bind);
        findViewById(R.id.btn_code_bind).setOnClickListener(this::doubleClickFilter);
        findViewById(R.id.btn_save_bind).setOnClickListener(this::doubleClickFilter);
    }

    @Override
    public void doClick(View v) {
        String password = etPassword.getText().toString().trim();
        final String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // The code button needs only a well-formed phone number; password and code are checked
        // only when saving. For example, tapping the code button with an empty password and a
        // valid number still sends the code request.
        boolean save = v.getId() == R.id.btn_save_bind;
        if (save && TextUtils.isEmpty(password)) {
            ToastUtil.showShort(this, R.string.please_input_password_bind);
        } else if (!PatternUtil.isMobile(phone)) {
            ToastUtil.showShort(this, R.string.please_input_right_format_mobile);
        } else if (save && TextUtils.isEmpty(code)) {
            ToastUtil.showShort(this, R.string.please_input_code_mine);
        } else {
            String token = Session.getLoginInfo(this).getToken();
            // The request is chosen once from save, and the callback reads the same flag to decide
            // whether to update the session and close.
            mRxManager.add((save ? Api.bindPhone(token, password, phone, code) : Api.getPhoneValidCodeByToken(token, phone))
                    .subscribeWith(new RxSubscriber<BaseResponse>(this) {
                        @Override
                        protected void _onNext(BaseResponse response) {
                            ToastUtil.showShort(ModifyBindPhoneActivity.this, response.getMessage());
                            // After a code request the screen stays open so the user can type the
                            // code; only a save updates the session and finishes.
                            if (save) {
                                // The stored info is read, changed and written back, so later
                                // reads from Session see the new mobile.
                                LoginInfoVO info = Session.getLoginInfo(ModifyBindPhoneActivity.this);
                                info.mobile = phone;
                                Session.setLoginInfo(ModifyBindPhoneActivity.this, info);
                                setResult(RESULT_OK);
                                finish();
                            }
                        }

                        @Override
                        protected void _onError(String message) {
                            ToastUtil.showShort(ModifyBindPhoneActivity.this, message);
                        }
                    }).getDisposable());
        }
    }
}
