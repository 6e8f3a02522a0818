/*
 * Collected group entry. memberCount stays a string, so callers must parse it before arithmetic.
 */
package torrivel.com.pu.data.vo;

public class GroupCollectionVO {

    private String id;
    private String name;
    private String logo;
    private String memberCount;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getMemberCount() {
        return memberCount;
    }
}
