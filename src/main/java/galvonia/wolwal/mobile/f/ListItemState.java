/*
 * Extends BaseState with a ProgressBar, a string tag, an int position, a LangInfo list and its
 * LangListAdapter. Each setter stores the given reference unchanged.
 */
package galvonia.wolwal.mobile.f;

import android.widget.ProgressBar;

import galvonia.wolwal.mobile.adapter.LangListAdapter;
import galvonia.wolwal.mobile.model.LangInfo;

import java.util.ArrayList;
import java.util.List;

public class ListItemState extends BaseState{

    private ProgressBar spinner;
    private String tag;
    /**
     * Defaults to 0, and tag stays null, until their setters run.
     */
    private int position;
    /**
     * Starts empty rather than null. setEntries takes a raw List, so callers must supply LangInfo
     * elements.
     */
    private List<LangInfo> entries = new ArrayList();
    private LangListAdapter item;

    public void setSpinner(ProgressBar spinner) {
        this.spinner = spinner;
    }

    public void setItem(LangListAdapter item) {
        this.item = item;
    }

    public void setEntries(List entries) {
        this.entries = entries;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<LangInfo> getEntries() {
        return entries;
    }

    public LangListAdapter getItem() {
        return item;
    }

    public String getTag() {
        return tag;
    }

    public int getPosition() {
        return position;
    }

    public ProgressBar getSpinner() {
        return spinner;
    }
}
