package torrivel.com.pu.data.vo;

public class GroupVO {

    private String id;

    public String getId() {
        return id;
    }
}
