/*
 * One home banner: a photoUrl plus the link fields linkType, originalLinkAddress,
 * originalLinkParam and hurl, all read-only strings.
 */
package torrivel.com.pu.data.vo;

public class HomeBannerVO {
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
