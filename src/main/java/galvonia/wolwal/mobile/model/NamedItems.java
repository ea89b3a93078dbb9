/*
 * Holds the scene list's name and code and its scenes as an ordered List of ItemList; sections is
 * null until setSections runs.
 */
package galvonia.wolwal.mobile.model;

import java.util.List;

/**
 * The scene list.
 */
public class NamedItems {

    private String name;
    private String code;
    private List<ItemList> sections;

    public void setName(String name) {
        this.name = name;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<ItemList> getSections() {
        return sections;
    }

    public void setSections(List<ItemList> sections) {
        this.sections = sections;
    }
}
