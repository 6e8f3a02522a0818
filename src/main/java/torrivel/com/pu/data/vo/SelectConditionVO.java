/*
 * Filter choices: affiliations, each holding its own category list; guide units with an id and a
 * name; and order types as label and value pairs. Every level is read-only, so the whole set is
 * filled at once from outside.
 */
package torrivel.com.pu.data.vo;

import java.util.List;

public class SelectConditionVO {
    private List<AffiliationVO> affiliationList;
    private List<GuideUnitVO> guideUnitList;
    private List<OrderTypeVO> orderTypeList;

    public List<AffiliationVO> getAffiliationList() {
        return affiliationList;
    }

    public List<GuideUnitVO> getGuideUnitList() {
        return guideUnitList;
    }

    public List<OrderTypeVO> getOrderTypeList() {
        return orderTypeList;
    }

    /**
     * Categories are nested per affiliation. To find one, walk affiliationList and then that
     * entry's categoryList.
     */
    public static class AffiliationVO {
        private String affiliationId;
        private String affiliationName;
        private List<CategoryVO> categoryList;

        public String getAffiliationId() {
            return affiliationId;
        }

        public String getAffiliationName() {
            return affiliationName;
        }

        public List<CategoryVO> getCategoryList() {
            return categoryList;
        }
    }

    /**
     * An id and name pair that sits inside one affiliation.
     */
    public static class CategoryVO {
        private String categoryId;
        private String categoryName;

        public String getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }

    public static class GuideUnitVO {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * label and value are separate strings, so the text shown and the text compared can differ.
     */
    public static class OrderTypeVO {
        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }
}
