package torrivel.com.pu.data.vo;

public class ReommendInfoVO {
    public static class RecommendInfo {
        private String informationPic;
        private String informationTitle;
        private String browseCount;
        private String typeName;
        private String whetherTop;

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
