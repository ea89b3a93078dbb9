/*
 * Describes one downloadable pack row: its identity (id, key), what it is (name, packageType,
 * version, updateTime, size) and its live download state and percent. Every field starts null, and
 * all of them except state are plain strings; nothing is converted here, so size and percent keep
 * whatever text the parser or downloader stored.
 */
package galvonia.wolwal.mobile.model;

import galvonia.wolwal.mobile.util.DownloadState;

/**
 * A language pack of the package list; name is its language and size its size in bytes.
 */
public class BookDetail {

    private String id;
    private String name;
    private String size;
    private String packageType;
    private String version;
    private String updateTime;
    private String key;
    /**
     * Null until a caller assigns a DownloadState, so readers have to handle a row with no state
     * yet.
     */
    private DownloadState state;
    /**
     * Held as text, so any arithmetic on it needs parsing first.
     */
    private String percent;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public DownloadState getState() {
        return state;
    }

    public void setState(DownloadState state) {
        this.state = state;
    }

    public String getPercent() {
        return percent;
    }

    public void setPercent(String percent) {
        this.percent = percent;
    }
}
