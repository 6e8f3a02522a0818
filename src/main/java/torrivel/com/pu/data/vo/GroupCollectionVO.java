package torrivel.com.pu.data.vo;

public class GroupCollectionVO {

    private String id;

    public String getId() {
        return id;
    }
}
