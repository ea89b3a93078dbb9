/*
 * Keeps the param picker's state between building its list and reacting to a choice: the entry
 * list to show, a keyed map of Entry objects, the native, param and object texts, and the link
 * being edited. The setters take a raw List and HashMap, so the generic types on the getters are
 * not checked when storing; a wrongly typed element only fails with a ClassCastException when a
 * caller reads it as Map.Entry<String, Entry> or Entry.
 */
package galvonia.wolwal.mobile.f;

import android.net.Uri;

import galvonia.wolwal.mobile.model.Entry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the param picker's texts and entries. nativeText, paramName and objectText start empty,
 * while linkKey, uri, entries and objectEntries start null.
 */
public class ParamState extends BaseState{

    private String nativeText = "";
    private String paramName = "";
    /**
     * The param entries, sorted by key.
     */
    private List<Map.Entry<String, Entry>> entries;
    /**
     * HashMap stored by reference: changes the caller makes afterwards appear through
     * getObjectEntries.
     */
    private HashMap<String, Entry> objectEntries;
    private String linkKey;
    private Uri uri;
    private String objectText = "";

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setObjectEntries(HashMap objectEntries) {
        this.objectEntries = objectEntries;
    }

    /**
     * Stores the list as given; nothing here sorts or copies it.
     */
    public void setEntries(List entries) {
        this.entries = entries;
    }

    /**
     * Accepts null, which replaces the empty default, and getNativeText then returns null.
     */
    public void setNativeText(String nativeText) {
        this.nativeText = nativeText;
    }

    public Uri getUri() {
        return uri;
    }


    public void setObjectText(String objectText) {
        this.objectText = objectText;
    }

    public String getNativeText() {
        return nativeText;
    }

    public void setParamName(String paramName) {
        this.paramName = paramName;
    }

    public String getObjectText() {
        return objectText;
    }

    public void setLinkKey(String linkKey) {
        this.linkKey = linkKey;
    }

    public List<Map.Entry<String, Entry>> getEntries() {
        return entries;
    }

    public HashMap<String, Entry> getObjectEntries() {
        return objectEntries;
    }

    public String getParamName() {
        return paramName;
    }

    public String getLinkKey() {
        return linkKey;
    }

}
