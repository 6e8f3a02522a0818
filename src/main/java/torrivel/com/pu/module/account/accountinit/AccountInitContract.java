/*
 * Declares the presenter and view interfaces for the account setup screen. The presenter pulls
 * every form value through the view's getters and reports results through toasts, the countdown
 * controls and the success and return-to-login callbacks.
 */
package torrivel.com.pu.module.account.accountinit;

import android.content.Context;

import java.io.File;

import torrivel.com.pu.common.component.BasePresenter;
import torrivel.com.pu.common.component.BaseView;
import torrivel.com.pu.data.vo.CityVO;
import torrivel.com.pu.data.vo.CountryVO;
import torrivel.com.pu.data.vo.ProvinceVO;

public class AccountInitContract {

  interface IAccountInitPresenter extends BasePresenter {

    /**
     * Expected to start the view's countdown and stop it when the request fails.
     */
    void requesetVerifcationCode();
    void submit();
  }

  /**
   * The getters return raw form input; the presenter does all validation.
   */
  interface IAccountInitView extends BaseView<IAccountInitPresenter> {

    void stopCountDown();
    void startCountDown();
    void showToast(String message , int time);
    void showToast(int strId , int time);
    void onSaveInitAccountSuccess();
    void returnLogin();

    /**
     * A null result means no avatar has been chosen yet.
     */
    File getAvatar();
    Context getContext();
    String getNewPassword();
    String getConfirmNewPassword();
    String getEmail();
    String getNativePlace();
    CountryVO getCountry();
    ProvinceVO getProvince();
    CityVO getCity();
    String getPhoneNumber();
    String getVerificationCode();
  }
}
