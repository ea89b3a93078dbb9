package galvonia.wolwal.mobile.f;

/**
 * The trip item of the update server's version file; all five strings start null.
 */
public class ContactInfo {

    private String name;
    /**
     * Nothing here checks the format or emptiness of version or versionCode.
     */
    private String version;
    private String versionCode;
    private String url;
    private String updateTime;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUrl() {
        return url;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setName(String name) {
        this.name = name;
    }

}
