package torrivel.com.pu.data.vo;

public class ThirdPartStateVO {
    /** "1" when that sign-in is bound to the account. */
    public String wechatBindState;
    public String qqBindState;

}
