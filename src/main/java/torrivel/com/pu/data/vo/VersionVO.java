/*
 * Version check reply: versionCode, clientAddress and two flag strings, which isForceUpdate and
 * isNeedUpdate turn into booleans.
 */
package torrivel.com.pu.data.vo;

public class VersionVO {
    private String versionCode;
    private String clientAddress;
    private String forceUpdateFlag;
    private String updateFlag;

    public String getVersionCode() {
        return versionCode;
    }

    public String getClientAddress() {
        return clientAddress;
    }

    public String getForceUpdateFlag() {
        return forceUpdateFlag;
    }

    public String getUpdateFlag() {
        return updateFlag;
    }

    public boolean isForceUpdate() {
        return "1".equals(forceUpdateFlag);
    }

    public boolean isNeedUpdate() {
        // A forced update also counts as needed. For example, updateFlag "0" with forceUpdateFlag
        // "1" gives true, while null flags give false.
        return "1".equals(updateFlag) || isForceUpdate();
    }
}
