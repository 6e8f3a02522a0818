package torrivel.com.pu.common.component;

/**
 * Envelope of the Observable-style calls: code "0" means success, data is the payload.
 */
public class BaseResponse<T> {
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
