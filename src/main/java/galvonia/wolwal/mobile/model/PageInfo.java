/*
 * Carries one phrase between the loader and the screens: its ids and texts, the audio segment
 * bounds, the link Records found in it and two renderings of the text. getDisplayName prefers a
 * chosen display text and otherwise returns fallbackName, so the screens always have one name to
 * show.
 */
package galvonia.wolwal.mobile.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A phrase: title is its content id, detail the raw text with its link tokens, summary the
 * language, total and loaded the start and end of its audio segment. fallbackName is the text
 * with links as the loader built it; displayName is set only when a choice changed it.
 */
public class PageInfo {

    private String title;
    private String detail;
    private String summary;
    private int total;
    private int loaded;
    private List<Record> items;
    private String fallbackName;
    /**
     * Starts empty rather than null because getDisplayName calls equals on it, so setDisplayName
     * must not be given null.
     */
    private String displayName = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getLoaded() {
        return loaded;
    }

    public void setLoaded(int loaded) {
        this.loaded = loaded;
    }

    public List<Record> getItems() {
        return items;
    }

    /**
     * Takes a raw ArrayList and stores it as List<Record>; the element type is only checked when a
     * caller reads a Record from it.
     */
    public void setItems(ArrayList items) {
        this.items = items;
    }

    public String getFallbackName() {
        return fallbackName;
    }

    public void setFallbackName(String fallbackName) {
        this.fallbackName = fallbackName;
    }

    /**
     * An empty display name falls back to fallbackName.
     */
    public String getDisplayName() {
        // e.g. fallbackName "A" with displayName still empty returns "A"; after
        // setDisplayName("B") it returns "B", and setDisplayName("") goes back to "A".
        if (displayName.equals("")) {
            return fallbackName;
        }
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
