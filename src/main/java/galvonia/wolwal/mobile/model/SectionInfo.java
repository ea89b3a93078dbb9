/*
 * Describes one installed language pack row: its language, audio file count and size as text, and
 * a visible flag. visible starts false and every string starts null.
 */
package galvonia.wolwal.mobile.model;

/**
 * An installed language pack: parentKey is the language, title the audio file count and subtitle
 * its size; visible while it is being deleted.
 */
public class SectionInfo {

    private String parentKey;
    /**
     * Held as text, not as an int, so the count is formatted before it is stored.
     */
    private String title;
    private String subtitle;
    private boolean visible;

    public String getParentKey() {
        return parentKey;
    }

    public void setParentKey(String parentKey) {
        this.parentKey = parentKey;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
