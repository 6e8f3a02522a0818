package torrivel.com.pu.data.vo;

public class GetGroupDetailRespVO {

    public static class GroupDetailVO {
    }
}
