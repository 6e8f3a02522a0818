package torrivel.com.pu.data.vo;

public class CityVO {

    private String id;

    public String getId() {
        return id;
    }
}
