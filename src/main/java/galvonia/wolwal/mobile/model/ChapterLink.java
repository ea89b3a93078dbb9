/*
 * Pairs a favourite's id with the native and object-language phrase objects. The no-argument
 * constructor leaves all three null for filling through the setters.
 */
package galvonia.wolwal.mobile.model;

/**
 * A favourite: the content id with its native (primary) and object-language (secondary) content.
 */
public class ChapterLink {

    private String title;
    private PageInfo primary;
    private PageInfo secondary;

    public ChapterLink() {
    }

    /**
     * Stores the given PageInfo objects themselves, so later changes to them show through this
     * link.
     */
    public ChapterLink(String title, PageInfo primary, PageInfo secondary) {
        this.title = title;
        this.primary = primary;
        this.secondary = secondary;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public PageInfo getPrimary() {
        return primary;
    }

    public void setPrimary(PageInfo primary) {
        this.primary = primary;
    }

    public PageInfo getSecondary() {
        return secondary;
    }

    public void setSecondary(PageInfo secondary) {
        this.secondary = secondary;
    }
}
