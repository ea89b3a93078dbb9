/*
 * An item with id, title and body text, the value type of the ParamState and ChapterGroup maps;
 * every field starts null.
 */
package galvonia.wolwal.mobile.model;

public class Entry {

    private String id;
    private String title;
    private String body;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
