/*
 * Holds one language entry's key, value, label, hint, note and enabled flag. Every string starts
 * null and enabled starts false.
 */
package galvonia.wolwal.mobile.model;

/**
 * A language of the language list; value is its code and label its name.
 */
public class LangInfo {

    private String key;
    private String value;
    private String label;
    private String hint;
    private String note;
    private boolean enabled;

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
