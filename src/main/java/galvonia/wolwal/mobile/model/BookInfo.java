/*
 * Holds the values read from the config file: the interface, native and object languages, the
 * local update time and the default chapter. Each field starts as an empty string, so a tag
 * missing from the file reads back as empty instead of null, unless a setter stores null.
 */
package galvonia.wolwal.mobile.model;

/**
 * Config values, one for each tag of the config file.
 */
public class BookInfo {

    private String interfaceLanguage = "";
    private String nativeLanguage = "";
    private String objectLanguage = "";
    /**
     * Kept as the raw text from the file; nothing here parses or compares it.
     */
    private String localUpdateTime = "";
    private String defaultChapter = "";

    public String getInterfaceLanguage() {
        return interfaceLanguage;
    }

    public void setInterfaceLanguage(String interfaceLanguage) {
        this.interfaceLanguage = interfaceLanguage;
    }

    public String getNativeLanguage() {
        return nativeLanguage;
    }

    public void setNativeLanguage(String nativeLanguage) {
        this.nativeLanguage = nativeLanguage;
    }

    public String getObjectLanguage() {
        return objectLanguage;
    }

    public void setObjectLanguage(String objectLanguage) {
        this.objectLanguage = objectLanguage;
    }

    public String getLocalUpdateTime() {
        return localUpdateTime;
    }

    public void setLocalUpdateTime(String localUpdateTime) {
        this.localUpdateTime = localUpdateTime;
    }

    public String getDefaultChapter() {
        return defaultChapter;
    }

    public void setDefaultChapter(String defaultChapter) {
        this.defaultChapter = defaultChapter;
    }
}
