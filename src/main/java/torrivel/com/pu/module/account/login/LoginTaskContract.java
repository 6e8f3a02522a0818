/*
 * Pairs the login screen with its presenter: the view exposes form values, the selected school and
 * feedback hooks, and the presenter offers student-number, phone and third-party login entry
 * points, which LoginActivity calls.
 */
package torrivel.com.pu.module.account.login;

import android.content.Context;

import torrivel.com.pu.common.component.BasePresenter2;
import torrivel.com.pu.common.component.BaseView;
import torrivel.com.pu.data.vo.SchoolVO;

public class LoginTaskContract {

    public interface ILoginTaskView extends BaseView<ILoginTaskPresenter> {

        void showToast(String msg, int duration);

        void showToast(int resId, int duration);

        void loginSuccess();

        String getPassword();

        SchoolVO getSchool();

        String getSchoolId();

        String getSchoolName();

        String getStudentId();

        String getPhoneNumber();

        void setLoginBtnEnable(boolean isEnable);

        Context getContext();

        void hideLoading();

        void showLoading();
    }

    public abstract static class ILoginTaskPresenter extends BasePresenter2<ILoginTaskView> {

        public abstract void snoLogin();

        public abstract void mobileLogin();

        /**
         * LoginActivity passes the WeChat unionid or the platform user id as openId, authType
         * "wechat" or "qq", and sex "1" or "2".
         */
        public abstract void thirdPartLogin(String userIcon, String userName, String sex, String openId, String authType);
    }
}
