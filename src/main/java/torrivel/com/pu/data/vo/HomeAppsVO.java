/*
 * Home app grid data: two lists of APPVO entries, four and PU, plus a plusLogo string. Each APPVO
 * carries a name, a logo and the link fields linkType, originalLinkAddress, originalLinkParam and
 * hurl.
 */
package torrivel.com.pu.data.vo;

import java.io.Serializable;
import java.util.List;

public class HomeAppsVO {
    private List<APPVO> four;
    private List<APPVO> PU;
    private String plusLogo;

    public List<APPVO> getFour() {
        return four;
    }

    public List<APPVO> getPU() {
        return PU;
    }

    public String getPlusLogo() {
        return plusLogo;
    }

    /**
     * Serializable, so an entry can travel through Java serialization, such as in an Intent extra
     * or a Bundle. Its link fields match HomeBannerVO's.
     */
    public static class APPVO implements Serializable {
        private String appName;
        private String logo;
        private String linkType;
        private String originalLinkAddress;
        private String originalLinkParam;
        private String hurl;

        public String getAppName() {
            return appName;
        }

        public String getLogo() {
            return logo;
        }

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
    }
}
