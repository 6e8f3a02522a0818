/*
 * Read-only city id and name, set only by reflection.
 */
package torrivel.com.pu.data.vo;

public class CityVO {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
