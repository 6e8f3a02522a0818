/*
 * Recommended information list. Each RecommendInfo repeats InfoListVO's fields and adds
 * whetherTop, all as read-only strings.
 */
package torrivel.com.pu.data.vo;

import java.util.List;

public class ReommendInfoVO {
    private List<RecommendInfo> list;

    public List<RecommendInfo> getList() {
        return list;
    }

    /**
     * Has the same fields as InfoListVO but is a separate type, so neither converts into the
     * other. Code written for one of them cannot take the other.
     */
    public static class RecommendInfo {
        private String id;
        private String informationSource;
        private String informationLink;
        private String informationPic;
        private String informationTitle;
        private String browseCount;
        private String typeName;
        /**
         * A string flag, not a boolean, so compare its text rather than testing it for truth.
         */
        private String whetherTop;

        public String getId() {
            return id;
        }

        public String getInformationSource() {
            return informationSource;
        }

        public String getInformationLink() {
            return informationLink;
        }

        public String getInformationPic() {
            return informationPic;
        }

        public String getInformationTitle() {
            return informationTitle;
        }

        public String getBrowseCount() {
            return browseCount;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getWhetherTop() {
            return whetherTop;
        }
    }
}
