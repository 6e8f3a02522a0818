/*
 * Checks the account setup form and sends it to the server through Api, and handles the
 * verification code request the same way. Both operations read their input from the view's getters
 * at call time, reject the first invalid field with a toast, and need a stored login session. The
 * presenter shows results on the view from Retrofit callbacks. A successful submit replaces the
 * stored session with the returned login info and saves the new password locally.
 */
package torrivel.com.pu.module.account.accountinit;

import android.text.TextUtils;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import torrivel.com.pu.PuApp;
import torrivel.com.pu.R;
import torrivel.com.pu.common.network.Api;
import torrivel.com.pu.common.utils.LogUtil;
import torrivel.com.pu.common.utils.PatternUtil;
import torrivel.com.pu.common.utils.SharedPreferenceUtil;
import torrivel.com.pu.data.Session;
import torrivel.com.pu.data.vo.AccountInitReqParamVO;
import torrivel.com.pu.data.vo.BaseRespVO;
import torrivel.com.pu.data.vo.CityVO;
import torrivel.com.pu.data.vo.CountryVO;
import torrivel.com.pu.data.vo.ProvinceVO;
import torrivel.com.pu.module.account.login.LoginInfoVO;
import torrivel.com.pu.module.account.login.LoginRespVO;

public class AccountInitPresenter implements AccountInitContract.IAccountInitPresenter {

  AccountInitContract.IAccountInitView mView;
  /**
   * Reset to "" at the start of each submit pass once the country is known, so ids from a previous
   * attempt do not carry over.
   */
  private String proviceId;
  private String cityId;

  public AccountInitPresenter(AccountInitContract.IAccountInitView view) {

    this.mView = view;
  }

  @Override
  public void subscribe() {

  }

  @Override
  public void unsubscribe() {

  }

  @Override
  public void requesetVerifcationCode() {
    String phoneNumber = mView.getPhoneNumber();
    if (TextUtils.isEmpty(phoneNumber)) {
      mView.showToast(R.string.please_input_phone_number, 1000);
      return;
    }
    if (!PatternUtil.isMobile(phoneNumber)) {
      mView.showToast(R.string.please_input_right_format_mobile, 1000);
      return;
    }

    // The token from the stored session authorizes the code request; without a session the user is
    // sent back to login.
    LoginInfoVO vo = Session.getLoginInfo(mView.getContext());
    if(vo == null){
      mView.showToast(R.string.please_login_again, 1000);
      mView.returnLogin();
      return;
    }
    String token = vo.getToken();
    // The countdown starts before the network call and stops only on failure, so it keeps running
    // after a successful send.
    mView.startCountDown();
    Api.getPhoneValidCodeForInti(phoneNumber, token, new Callback<BaseRespVO>() {
      @Override
      public void onResponse(Call<BaseRespVO> call, Response<BaseRespVO> response) {
        // A missing body, such as from an HTTP error response, is shown as the raw status code and
        // message.
        BaseRespVO body = response.body();
        if (body == null) {
          mView.stopCountDown();
          mView.showToast("code():" + response.code() + " ,message():" + response.message(), 1000);
          return;
        }

        String code = body.getCode();
        // Any code other than "0" is a server-side rejection; its message is shown to the user.
        if (!"0".equals(code)) {
          mView.stopCountDown();
          mView.showToast(body.message, 1000);
          return;
        }

        mView.showToast(R.string.send_success, 1000);
      }

      @Override
      public void onFailure(Call<BaseRespVO> call, Throwable t) {
        mView.showToast(R.string.network_error, 1000);
        mView.stopCountDown();
      }
    });
  }

  /**
   * Fields are checked in screen order: session, avatar, password, confirmation, email, native
   * place, phone, code. Only the first failing check shows a toast.
   */
  @Override
  public void submit() {

    String newPassword = mView.getNewPassword();
    String confirmNewPassword = mView.getConfirmNewPassword();
    String email = mView.getEmail();
    String phoneNumber = mView.getPhoneNumber();
    String verificationCode = mView.getVerificationCode();

    CountryVO countryVO = mView.getCountry();
    ProvinceVO provinceVO = mView.getProvince();
    CityVO city = mView.getCity();

    File avatorFile = mView.getAvatar();

    LoginInfoVO vo = Session.getLoginInfo(mView.getContext());
    if(vo == null){
      mView.showToast(R.string.please_login_again, 1000);
      mView.returnLogin();
      return;
    }
    String uid = "" + vo.getUid();
    String token = vo.getToken();

    if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
      mView.showToast(R.string.please_login_again, 1000);
      return;
    }

    if (avatorFile == null) {
      mView.showToast(R.string.please_choose_avatar, 1000);
      return;
    }else{
      LogUtil.d("avator ==== " + avatorFile.getAbsolutePath());
    }

    if (TextUtils.isEmpty(newPassword)) {
      mView.showToast(R.string.please_input_new_password, 1000);
      return;
    }

    // Length bounds are inclusive: 6 and 15 characters pass, 5 or 16 fail.
    if(newPassword.length() < 6 || newPassword.length() > 15){
      mView.showToast(R.string.password_length_not_right, 1000);
      return;
    }
    // Any space anywhere in the password rejects it.
    if(newPassword.contains(" ") ||newPassword.startsWith(" ")  ||newPassword.endsWith(" ")){
      mView.showToast("密码不能包含空格", 1000);
      return;
    }

    if (TextUtils.isEmpty(confirmNewPassword)) {
      mView.showToast(R.string.please_input_new_password_again, 1000);
      return;
    }
    if (!newPassword.equals(confirmNewPassword)) {
      mView.showToast(R.string.password_not_same, 1000);
      return;
    }

    if (TextUtils.isEmpty(email)) {
      mView.showToast(R.string.please_input_email, 1000);
      return;
    }
    if (!PatternUtil.isEmail(email)) {
      mView.showToast(R.string.email_format_error, 1000);
      return;
    }
    if(countryVO == null){
      mView.showToast(R.string.please_choose_native_place, 1000);
      return;
    }
    String countryId = countryVO.getId();
    proviceId = "";
    cityId = "";
    // province and city are only required when the level above has sub-levels
    boolean countryHasLow = "1".equals(countryVO.getHasLowLevel());
    // Example: a country whose hasLowLevel is not "1" sends empty province and city ids. A country
    // with sub-levels and a province without them sends the province id and an empty city id.
    if(countryHasLow){
      if(provinceVO == null){
        mView.showToast(R.string.please_choose_native_place, 1000);
        return;
      }
      proviceId = provinceVO.getId();
      boolean provinceHasLow = "1".equals(provinceVO.getHasLowLevel());
      if(provinceHasLow){
        if(city == null){
          mView.showToast(R.string.please_choose_native_place, 1000);
          return;
        }
        cityId = city.getId();
      }else{
        cityId = "";
      }
      
    }else{
      proviceId = "";
      cityId = "";
    }
    
    // The phone number and code are checked again here because submit does not depend on a prior
    // code request.
    if (TextUtils.isEmpty(phoneNumber)) {
      mView.showToast(R.string.please_input_phone_number, 1000);
      return;
    }
    if (!PatternUtil.isMobile(phoneNumber)) {
      mView.showToast(R.string.please_input_right_format_mobile, 1000);
      return;
    }

    if (TextUtils.isEmpty(verificationCode)) {
      mView.showToast(R.string.please_input_verification_code, 1000);
      return;
    }

    // The confirmation is sent along with the password even though both are already known to
    // match.
    AccountInitReqParamVO param = new AccountInitReqParamVO();
    param.accessToken = token;
    param.email = email;
    param.file = avatorFile;
    param.mobile = phoneNumber;
    param.password = newPassword;
    param.uid = uid;
    param.verifyPassword = confirmNewPassword;
    param.validCode = verificationCode;
    param.countryId = countryId;
    param.proviceId = proviceId;
    param.cityId = cityId;
    Api.saveInitUser(param, new Callback<LoginRespVO>() {
      @Override
      public void onResponse(Call<LoginRespVO> call, Response<LoginRespVO> response) {
        LoginRespVO body = response.body();
        if (body == null) {
          mView.showToast("code():" + response.code() + " message():" + response.message(), 1000);
          return;
        }

        String code = body.getCode();
        if (!"0".equals(code)) {
          mView.showToast(body.getMessage(), 1000);
          return;
        }

        LoginInfoVO loginInfo = body.getLoginInfo();

        // If the response's login info carries no token, the token used for this request is kept
        // so the stored session remains usable.
        if(loginInfo.getToken() == null){
          loginInfo.setToken(token);
        }

        // The session is saved and the password stored before the view is told of success, so the
        // next screen can read them.
        Session.setLoginInfo(mView.getContext(), loginInfo);
        SharedPreferenceUtil.putPassword(PuApp.getInstance(), "SNO_PASSWORD", newPassword);
        mView.onSaveInitAccountSuccess();

      }

      @Override
      public void onFailure(Call<LoginRespVO> call, Throwable t) {
        // Unlike the code request, a failed submit has no countdown to reset; it only shows the
        // network error toast.
        mView.showToast(R.string.network_error, 1000);
      }
    });

  }
}
