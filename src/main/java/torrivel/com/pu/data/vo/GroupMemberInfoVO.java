/*
 * Holds one name string, set only by reflection.
 */
package torrivel.com.pu.data.vo;

public class GroupMemberInfoVO {

    private String name;

    public String getName() {
        return name;
    }
}
