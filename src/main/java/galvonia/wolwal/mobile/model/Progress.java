/*
 * A count with a text label; count starts 0 and label null, and neither is checked or limited.
 */
package galvonia.wolwal.mobile.model;

public class Progress {

    private int count;
    private String label;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
