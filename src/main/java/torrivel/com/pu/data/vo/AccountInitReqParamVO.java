/*
 * A plain holder whose public fields callers fill in directly. Every field is null until set, and
 * only the attached file has a getter.
 */
package torrivel.com.pu.data.vo;

import java.io.File;

/** Form values of the first-login account set-up (Api.saveInitUser). */
public class AccountInitReqParamVO {

    public String accessToken;
    public String uid;
    public String password;
    public String verifyPassword;
    public String email;
    public String mobile;
    public String validCode;
    public String countryId;
    public String proviceId;
    public String cityId;
    public File file;

    public File getFile() {
        return file;
    }
}
