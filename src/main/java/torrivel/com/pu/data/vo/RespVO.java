package torrivel.com.pu.data.vo;

/** Reply envelope with a payload in data. */
public class RespVO<T> extends BaseRespVO {
    private T data;

    public T getData() {
        return data;
    }
}
