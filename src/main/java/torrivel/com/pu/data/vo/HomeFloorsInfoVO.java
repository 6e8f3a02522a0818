/*
 * Home page floors: a list of FloorInfo, each with a title, a logo and a MaterialDetail. The
 * MaterialDetail groups plates, information items (InfoListVO) and activities (MyEventVO) under a
 * materialModelId. Every level is read-only, so the whole tree is filled from outside in one go.
 */
package torrivel.com.pu.data.vo;

import java.util.List;

public class HomeFloorsInfoVO {
    private List<FloorInfo> floorInfo;

    public List<FloorInfo> getFloorInfo() {
        return floorInfo;
    }

    public static class FloorInfo {
        private String floorTitle;
        private String floorLogo;
        private MaterialDetail materialDetail;

        public String getFloorTitle() {
            return floorTitle;
        }

        public String getFloorLogo() {
            return floorLogo;
        }

        public MaterialDetail getMaterialDetail() {
            return materialDetail;
        }

        /**
         * True only when materialDetail is absent. A floor that has a title and logo but no detail
         * still counts as null, so check this before using getMaterialDetail().
         */
        public boolean isFloorNull() {
            return materialDetail == null;
        }
    }

    public static class MaterialDetail {
        private String materialModelId;
        /**
         * Each of these lists is null, not empty, when its data was not filled in.
         */
        private List<Plates> plates;
        private List<InfoListVO> informationList;
        private List<MyEventVO> activity;

        public String getMaterialModelId() {
            return materialModelId;
        }

        public List<Plates> getPlates() {
            return plates;
        }

        public List<InfoListVO> getInformationList() {
            return informationList;
        }

        public List<MyEventVO> getActivity() {
            return activity;
        }
    }

    public static class Plates {
        private String linkType;
        private String originalLinkAddress;
        private String originalLinkParam;
        private String hurl;
        private String photoUrl;

        public String getLinkType() {
            return linkType;
        }

        public String getOriginalLinkAddress() {
            return originalLinkAddress;
        }

        public String getOriginalLinkParam() {
            return originalLinkParam;
        }

        public String getHurl() {
            return hurl;
        }

        public String getPhotoUrl() {
            return photoUrl;
        }
    }
}
