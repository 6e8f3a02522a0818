package torrivel.com.pu.data.vo;

import java.util.List;

/** The colleges and classes of the user's school an activity can be opened to. */
public class ClassInfoVO {
    private List<OrgBean> collegeList;
    private List<OrgBean> classList;

    public List<OrgBean> getCollegeList() {
        return collegeList;
    }

    public List<OrgBean> getClassList() {
        return classList;
    }

    public static class OrgBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
