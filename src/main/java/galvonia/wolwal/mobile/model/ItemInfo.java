/*
 * Describes one chapter row of the chapter list: code, name, local path, url, version and size as
 * text, plus the row's status, selection and progress. Every string except status starts null,
 * selected starts false and progress 0.
 */
package galvonia.wolwal.mobile.model;

/**
 * A chapter of the chapter list. status stays empty until an update url is found for it.
 */
public class ItemInfo {

    private String code;
    private String name;
    private String path;
    private String url;
    private String version;
    private String size;
    private String status = "";
    private boolean selected;
    /**
     * Stored as given; nothing here limits its range.
     */
    private int progress;

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
