/*
 * Changes the account password from a three-field form. doClick checks that the old and new fields
 * are filled and that the confirmation matches, showing the first failure as a toast. Only then
 * does it show a progress indicator and send the old, new and confirmation values with the session
 * token. Both callbacks hide the indicator and show a message, and success also closes the screen.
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
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.Session;

/**
 * Changes the password: old, new and its confirmation.
 */
public class ModityPasswordActivity extends BaseActivity2 {
    EditText etOld;
    EditText etNew;
    EditText etConfirm;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ModityPasswordActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_password;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.title_modify_password));
        etOld = findViewById(R.id.et_old_password);
        etNew = findViewById(R.id.et_new_password);
        etConfirm = findViewById(R.id.et_confirm_password);
        findViewById(R.id.btn_save_password).setOnClickListener(this::doubleClickFilter);
    }

    @Override
    public void doClick(View v) {
        String old = etOld.getText().toString().trim();
        String pwd = etNew.getText().toString().trim();
        String confirm = etConfirm.getText().toString().trim();
        if (TextUtils.isEmpty(old)) {
            ToastUtil.showShort(this, R.string.please_input_old_password);
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtil.showShort(this, R.string.please_input_new_password);
        } else if (!pwd.equals(confirm)) {
            ToastUtil.showShort(this, R.string.password_not_same);
        } else {
            // The progress shown here is dismissed in both callbacks, so every outcome of the
            // request ends it.
            showProgress(null);
            mRxManager.add(Api.updatePassword(Session.getLoginInfo(this).getToken(), old, pwd, confirm)
                    .subscribeWith(new RxSubscriber<BaseResponse>(this) {
                        @Override
                        protected void _onNext(BaseResponse response) {
                            dismissProgress();
                            ToastUtil.showShort(ModityPasswordActivity.this, response.getMessage());
                            // The screen closes whenever _onNext runs, whatever message the server
                            // returned.
                            finish();
                        }

                        @Override
                        protected void _onError(String message) {
                            dismissProgress();
                            ToastUtil.showShort(ModityPasswordActivity.this, message);
                        }
                    }).getDisposable());
        }
    }
}
