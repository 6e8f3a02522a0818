package torrivel.com.pu.data.vo;

public class MyEventVO {
    private String id;

    public String getId() {
        return id;
    }
}
