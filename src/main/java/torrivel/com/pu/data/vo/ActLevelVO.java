/*
 * Read-only id and name pair that is set only by reflection.
 */
package torrivel.com.pu.data.vo;

public class ActLevelVO {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
