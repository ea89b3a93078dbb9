/*
 * Groups entries under a key and a title; the entries list is raw, so its element type is not
 * checked, and every field starts null.
 */
package galvonia.wolwal.mobile.model;

import java.util.List;

public class ItemGroup {

    private String groupKey;
    private String title;
    private List entries;

    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List getEntries() {
        return entries;
    }

    public void setEntries(List entries) {
        this.entries = entries;
    }
}
