package torrivel.com.pu.data.vo;

/** Reply envelope: code "0" means success, otherwise message says why. */
public class BaseRespVO {
    public String code;
    public String message;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
