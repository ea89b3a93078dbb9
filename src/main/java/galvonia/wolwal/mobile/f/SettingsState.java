/*
 * Extends BaseState with a NamedItems scene set, native and object language strings, and a
 * reloaded flag, all stored and returned as given with no checks.
 */
package galvonia.wolwal.mobile.f;

import galvonia.wolwal.mobile.model.NamedItems;

/**
 * Scene list holder. nativeLanguage and objectLanguage start empty, reloaded starts false, and
 * scenes is null until set.
 */
public class SettingsState extends BaseState{

    /**
     * Held by reference, so changes to the NamedItems after setScenes show through getScenes.
     */
    private NamedItems scenes;
    private String nativeLanguage = "";
    private String objectLanguage = "";
    private boolean reloaded = false;

    public void setScenes(NamedItems scenes) {
        this.scenes = scenes;
    }

    /**
     * Nothing here clears reloaded, so once it is set true it stays true until a caller sets it
     * false.
     */
    public void setReloaded(boolean reloaded) {
        this.reloaded = reloaded;
    }

    public void setNativeLanguage(String nativeLanguage) {
        this.nativeLanguage = nativeLanguage;
    }

    public NamedItems getScenes() {
        return scenes;
    }

    public void setObjectLanguage(String objectLanguage) {
        this.objectLanguage = objectLanguage;
    }

    public String getNativeLanguage() {
        return nativeLanguage;
    }

    public boolean isReloaded() {
        return reloaded;
    }

    public String getObjectLanguage() {
        return objectLanguage;
    }

}
