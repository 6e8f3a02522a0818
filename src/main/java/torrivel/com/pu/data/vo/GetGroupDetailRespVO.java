/*
 * Collects everything a group page reads from one reply: the group's own detail, its members, its
 * activities and its albums. It does not extend BaseRespVO, so no code or message is held here.
 * Each list is null when the reply omits it, so callers must check before iterating.
 */
package torrivel.com.pu.data.vo;

import java.util.List;

import torrivel.com.pu.module.group.bean.GroupActBean;

public class GetGroupDetailRespVO {

    private GroupDetailVO groupDetail;
    private List<GroupMemberInfoVO> memberList;
    private List<GroupActBean> activityList;
    private List<AlbumVO> albumList;

    public GroupDetailVO getGroupDetail() {
        return groupDetail;
    }

    public List<GroupMemberInfoVO> getMemberList() {
        return memberList;
    }

    public List<GroupActBean> getActivityList() {
        return activityList;
    }

    public List<AlbumVO> getAlbumList() {
        return albumList;
    }

    /**
     * The group's own fields, read-only and set by reflection.
     */
    public static class GroupDetailVO {
        private String id;
        private String name;
        private String logo;
        private String description;
        /**
         * memberCount is a string, so it must be parsed before any arithmetic.
         */
        private String memberCount;
        /** "1" when the signed-in user is a member. */
        private String isMember;
        /** "1" when the signed-in user has collected the group. */
        private String isCollect;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getDescription() {
            return description;
        }

        public String getMemberCount() {
            return memberCount;
        }

        public String getIsMember() {
            return isMember;
        }

        public String getIsCollect() {
            return isCollect;
        }
    }
}
