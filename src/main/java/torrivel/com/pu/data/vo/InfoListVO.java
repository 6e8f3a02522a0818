package torrivel.com.pu.data.vo;

public class InfoListVO {
    private String id;
    private String informationSource;
    private String informationLink;
    private String informationTitle;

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
}
