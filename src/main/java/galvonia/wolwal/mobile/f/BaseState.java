/*
 * Holds state that several screen-state classes share: a count, strings that start empty rather
 * than null, and an Android Context kept until it is replaced.
 */
package galvonia.wolwal.mobile.f;

import android.content.Context;

public class BaseState {

    private int count;
    private String name="";
    private String text = "";
    /**
     * Stays null until setContext is called, and getContext returns that same reference.
     */
    private Context context;
    private String hint = "";

    public String getText() {
        return text;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getCount() {
        return count;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public Context getContext() {
        return context;
    }

}
