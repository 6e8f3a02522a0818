package torrivel.com.pu.data.vo;

public class CountryVO {

    private String id;
    private String hasLowLevel;

    public String getId() {
        return id;
    }

    public String getHasLowLevel() {
        return hasLowLevel;
    }
}
