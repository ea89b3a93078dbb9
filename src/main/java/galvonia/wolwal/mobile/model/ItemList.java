/*
 * A named, described scene whose topics are kept in order as a List of Code.
 */
package galvonia.wolwal.mobile.model;

import java.util.List;

/**
 * A scene: its topics as Codes.
 */
public class ItemList {

    private String name;
    private String description;
    /**
     * Null until setItems runs, which keeps the caller's list without copying it.
     */
    private List<Code> items;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public List<Code> getItems() {
        return items;
    }

    public void setItems(List<Code> items) {
        this.items = items;
    }
}
