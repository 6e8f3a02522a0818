/*
 * Read-only id and group_name pair, set only by reflection.
 */
package torrivel.com.pu.data.vo;

public class GroupListVo {

    private String id;
    private String group_name;

    public String getId() {
        return id;
    }

    public String getGroup_name() {
        return group_name;
    }
}
