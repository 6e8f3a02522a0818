/*
 * Checks the login form read from the bound view and signs the user in by phone number, by student
 * number with a school, or by a third-party account. The phone and student-number routes send a
 * Retrofit request. A body whose code is "0" counts as success: its login info goes to Session,
 * the credentials that were typed are saved to shared preferences under the keys below, and the
 * view gets loginSuccess. The third-party route runs through an Rx stream whose disposable is
 * added to mRxManage. Each failure shows a toast and skips loginSuccess.
 */
package torrivel.com.pu.module.account.login;

import android.content.Context;
import android.text.TextUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import torrivel.com.pu.PuApp;
import torrivel.com.pu.R;
import torrivel.com.pu.common.baserx.RxSubscriber;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.LogUtil;
import torrivel.com.pu.common.utils.PatternUtil;
import torrivel.com.pu.common.utils.SharedPreferenceUtil;
import torrivel.com.pu.common.utils.ToastUtil;
import torrivel.com.pu.data.Session;

public class LoginTaskPresenter extends LoginTaskContract.ILoginTaskPresenter {
    /**
     * The same object as the inherited mView, held with the contract type so the view's form
     * getters can be called without a cast.
     */
    private LoginTaskContract.ILoginTaskView mLoginTaskView;

    /**
     * Preference keys for the last successful student-number login; they are written only after
     * the server answers code "0", so a failed attempt keeps the previous values.
     */
    public static final String SAVE_SNO_USERNAME = "SNO_USERNAME";
    public static final String SAVE_SNO_PASSWORD = "SNO_PASSWORD";
    public static final String SAVE_SNO_SCHOOL_ID = "SNO_SCHOOL_ID";
    public static final String SAVE_SNO_SCHOOL_NAME = "SNO_SCHOOL_NAME";

    /**
     * Keys for the last successful phone login, written in the same success branch of mobileLogin.
     */
    public static final String SAVE_MOBILE_USERNAME = "MOBILE_USERNAME";
    public static final String SAVE_MOBILE_PASSWORD = "MOBILE_PASSWORD";


    public LoginTaskPresenter(LoginTaskContract.ILoginTaskView mView) {
        this.mView = mView;
        this.mLoginTaskView = mView;
        // The view must itself be a Context; any other view type makes this cast throw
        // ClassCastException.
        this.mContext = (Context) mView;
        // Runs last, after all three fields point at the view.
        this.mLoginTaskView.setPresenter(this);
    }
    //手机号登录
    @Override
    public void mobileLogin() {
        String tel = mLoginTaskView.getPhoneNumber();
        String password = mLoginTaskView.getPassword();
        // The checks run in order and the first failure shows its toast and returns, so no request
        // is sent; with tel "" and an empty password, only phone_number_can_not_null is shown.
        if (TextUtils.isEmpty(tel)) {
            mLoginTaskView.showToast(R.string.phone_number_can_not_null, 1000);
            return;
        }
        if (!PatternUtil.isMobile(tel)) {
            mLoginTaskView.showToast(R.string.please_input_right_format_mobile, 1000);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mLoginTaskView.showToast(R.string.please_input_login_password, 1000);
            return;
        }
        //校验密码长度
        if (password.length() < 6 || password.length() > 15) {
            // Accepted lengths are 6 through 15 inclusive: "12345" (5 characters) and a
            // 16-character password both end here.
            mLoginTaskView.showToast(R.string.password_length_not_right, 1000);
            return;
        }
        //进行登录服务器
        Api.mobileLogin(tel, password, new Callback<LoginRespVO>() {
            @Override
            public void onResponse(Call<LoginRespVO> call, Response<LoginRespVO> response) {
                // Retrofit gives a null body for a non-2xx response, so the HTTP code and message
                // are shown instead.
                LoginRespVO loginRespVO = response.body();
                if (loginRespVO == null) {
                    mLoginTaskView.showToast("code=" + response.code() + ",message" + response.message(), 1000);
                    return;
                }
                // Server-level success is the string "0"; any other code, null included, shows the
                // server's own message.
                if (!"0".equals(loginRespVO.code)) {
                    mLoginTaskView.showToast(loginRespVO.message, 1000);
                    return;
                }
                LoginInfoVO loginInfoVO = loginRespVO.getLoginInfo();
                LogUtil.d(loginInfoVO);
                // The login info is stored before the credentials are saved and before the view is
                // told of success.
                Session.setLoginInfo(mView.getContext(), loginInfoVO);
                // The tel and password saved are the values captured before the request, not
                // whatever the fields hold when the answer arrives.
                SharedPreferenceUtil.putPassword(PuApp.getInstance(), SAVE_MOBILE_PASSWORD, password);
                SharedPreferenceUtil.putString(PuApp.getInstance(), SAVE_MOBILE_USERNAME, tel);
                mLoginTaskView.loginSuccess();
            }

            @Override
            public void onFailure(Call<LoginRespVO> call, Throwable t) {
                // onFailure covers requests that got no HTTP response at all, so one generic
                // network message is used.
                mLoginTaskView.showToast(R.string.network_error, 1000);
            }
        });
    }

    //学号登陆
    @Override
    public void snoLogin() {
        String stuNumber = mLoginTaskView.getStudentId();
        String schoolCode = mLoginTaskView.getSchoolId();
        String password = mLoginTaskView.getPassword();
        String schoolName = mLoginTaskView.getSchoolName();
        // The order differs from the phone route: the school is checked first, then the student
        // number, then the password.
        if (TextUtils.isEmpty(schoolCode)) {
            mLoginTaskView.showToast(R.string.please_choose_school, 1000);
            return;
        }
        if (TextUtils.isEmpty(stuNumber)) {
            mLoginTaskView.showToast(R.string.please_input_student_id, 1000);
            return;
        }
        if (TextUtils.isEmpty(password)) {
            mLoginTaskView.showToast(R.string.please_input_login_password, 1000);
            return;
        }
        //校验密码长度
        if (password.length() < 6 || password.length() > 15) {
            mLoginTaskView.showToast(R.string.password_length_not_right, 1000);
            return;
        }
        //进行登录服务器
        Api.snoLogin(schoolCode, stuNumber, password, new Callback<LoginRespVO>() {
            @Override
            public void onResponse(Call<LoginRespVO> call, Response<LoginRespVO> response) {
                LoginRespVO loginRespVO = response.body();
                if (loginRespVO == null) {
                    mLoginTaskView.showToast("code()=" + response.code() + ",message()=" + response.message(), 1000);
                    return;
                }
                if (!"0".equals(loginRespVO.code)) {
                    mLoginTaskView.showToast(loginRespVO.message, 1000);
                    return;
                }
                LoginInfoVO loginInfoVO = loginRespVO.getLoginInfo();
                Session.setLoginInfo(mView.getContext(), loginInfoVO);
                // On success, four values are saved under the SNO keys: the password, the school
                // id, the school name and the student number.
                SharedPreferenceUtil.putPassword(PuApp.getInstance(), SAVE_SNO_PASSWORD, password);
                SharedPreferenceUtil.putString(PuApp.getInstance(), SAVE_SNO_SCHOOL_ID, schoolCode);
                SharedPreferenceUtil.putString(PuApp.getInstance(), SAVE_SNO_SCHOOL_NAME, schoolName);
                SharedPreferenceUtil.putString(PuApp.getInstance(), SAVE_SNO_USERNAME, stuNumber);
                mLoginTaskView.loginSuccess();
            }

            @Override
            public void onFailure(Call<LoginRespVO> call, Throwable t) {
                mLoginTaskView.showToast(R.string.network_error, 1000);
            }
        });
    }

    //第三方登录
    @Override
    public void thirdPartLogin(String userIcon, String userName,
                               String sex, String openId, String authType) {
        // Unlike the other routes, this one checks no input; the subscription's disposable goes
        // into mRxManage with the presenter's other subscriptions.
        mRxManage.add(Api.thirdPartLogin(userIcon, userName, sex, openId, authType)
                .subscribeWith(new ThirdPartLoginSubscriber(mContext)).getDisposable());
    }

    /**
     * The login info comes straight from the stream. Errors arrive as a message string and are
     * toasted through ToastUtil with mContext rather than through the view's showToast.
     */
    private class ThirdPartLoginSubscriber extends RxSubscriber<LoginInfoVO> {
        public ThirdPartLoginSubscriber(Context context) {
            super(context);
        }

        @Override
        protected void _onNext(LoginInfoVO loginInfoVO) {
            Session.setLoginInfo(mView.getContext(), loginInfoVO);
            mLoginTaskView.loginSuccess();
        }

        @Override
        protected void _onError(String message) {
            ToastUtil.showShort(mContext, message);
        }
    }
}
