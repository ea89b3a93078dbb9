/*
 * Names a favourites category and holds its links in a HashMap.
 */
package galvonia.wolwal.mobile.model;

import java.util.HashMap;

/**
 * A favourites category: its ChapterLinks keyed by content id.
 */
public class CategoryMap {

    private String name;
    /**
     * Null until setValues runs, which keeps the caller's map itself.
     */
    private HashMap<String, ChapterLink> values;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public HashMap<String, ChapterLink> getValues() {
        return values;
    }

    public void setValues(HashMap<String, ChapterLink> values) {
        this.values = values;
    }
}
