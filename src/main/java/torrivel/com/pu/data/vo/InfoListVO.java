/*
 * One information item: id, source, link, title, picture, browse count and type name, all
 * read-only strings. MaterialDetail lists these per floor.
 */
package torrivel.com.pu.data.vo;

public class InfoListVO {
    private String id;
    private String informationSource;
    private String informationLink;
    private String informationTitle;
    private String informationPic;
    /**
     * Kept as a String, so parse it before doing arithmetic on it or sorting by number.
     */
    private String browseCount;
    private String typeName;

    public String getId() {
        return id;
    }

    public String getInformationSource() {
        return informationSource;
    }

    public String getInformationLink() {
        return informationLink;
    }

    public String getInformationTitle() {
        return informationTitle;
    }

    public String getInformationPic() {
        return informationPic;
    }

    public String getBrowseCount() {
        return browseCount;
    }

    public String getTypeName() {
        return typeName;
    }
}
