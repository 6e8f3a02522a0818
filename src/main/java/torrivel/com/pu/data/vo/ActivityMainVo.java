/*
 * Read-only summary of one activity as shown in a list, together with its tags. canJoin is kept as
 * a raw string, so callers compare it themselves. Every field stays null unless filled by
 * reflection.
 */
package torrivel.com.pu.data.vo;

import java.util.List;

public class ActivityMainVo {

    private String id;
    private String logo;
    private String title;
    private String startTime;
    private String endTime;
    private String addr;
    private String statusName;
    private String typeName;
    private String canJoin;
    private List<TagNamesBean> tagNames;

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAddr() {
        return addr;
    }

    public String getStatusName() {
        return statusName;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getCanJoin() {
        return canJoin;
    }

    /**
     * Returns the held list itself, not a copy. The result is null when the reply has no tags.
     */
    public List<TagNamesBean> getTagNames() {
        return tagNames;
    }

    /**
     * Tag with id, name and color strings. It has the same shape as ActDetailVo.TagNamesBean but
     * is a separate read-only type, so the two cannot be used in place of each other.
     */
    public static class TagNamesBean {
        private String id;
        private String name;
        private String color;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getColor() {
            return color;
        }
    }
}
