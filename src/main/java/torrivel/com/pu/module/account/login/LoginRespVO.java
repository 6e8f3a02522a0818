/*
 * Login reply: BaseRespVO's common fields plus the user's LoginInfoVO.
 */
package torrivel.com.pu.module.account.login;

import torrivel.com.pu.data.vo.BaseRespVO;

public class LoginRespVO extends BaseRespVO {
    private LoginInfoVO loginInfo;

    public LoginInfoVO getLoginInfo() {
        return loginInfo;
    }
}
