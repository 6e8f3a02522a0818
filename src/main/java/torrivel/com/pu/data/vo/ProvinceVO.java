/*
 * One province with an id, a name and hasLowLevel. AccountInitActivity asks for its cities only
 * when hasLowLevel is "1".
 */
package torrivel.com.pu.data.vo;

public class ProvinceVO {

    private String id;
    private String name;
    private String hasLowLevel;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHasLowLevel() {
        return hasLowLevel;
    }
}
