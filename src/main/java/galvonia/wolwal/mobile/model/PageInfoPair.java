/*
 * Holds two PageInfo objects, first and second, both null until set; it keeps references, so later
 * changes to either show through.
 */
package galvonia.wolwal.mobile.model;

public class PageInfoPair {

    private PageInfo first;
    private PageInfo second;

    public PageInfo getFirst() {
        return first;
    }

    public void setFirst(PageInfo first) {
        this.first = first;
    }

    public PageInfo getSecond() {
        return second;
    }

    public void setSecond(PageInfo second) {
        this.second = second;
    }
}
