/*
 * Adds a group list to the envelope. The list is null when absent.
 */
package torrivel.com.pu.data.vo;

import java.util.List;

public class GetMyGroupRespVO extends BaseRespVO {

    private List<GroupVO> groupList;

    public List<GroupVO> getGroupList() {
        return groupList;
    }
}
