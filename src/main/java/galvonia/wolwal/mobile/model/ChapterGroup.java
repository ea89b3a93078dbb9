/*
 * Names a param group with its url and keeps the group's Entry objects in a HashMap.
 */
package galvonia.wolwal.mobile.model;

import java.util.HashMap;

/**
 * A param group: its entries keyed by item id.
 */
public class ChapterGroup {

    private String name;
    private String url;
    /**
     * Null until setExtras runs; the caller's map is stored as given, not copied.
     */
    private HashMap<String, Entry> extras;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public HashMap<String, Entry> getExtras() {
        return extras;
    }

    public void setExtras(HashMap<String, Entry> extras) {
        this.extras = extras;
    }
}
