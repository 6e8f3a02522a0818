package torrivel.com.pu.data.vo;

import java.util.List;

/** Star group payload of RespVO: its title, ranking and groups. */
public class GetStartGroupRespVO {

    private String groupName;
    private String ranking;
    private List<GroupVO> startGroupList;

    public String getGroupName() {
        return groupName;
    }

    public String getRanking() {
        return ranking;
    }

    public List<GroupVO> getStartGroupList() {
        return startGroupList;
    }
}
