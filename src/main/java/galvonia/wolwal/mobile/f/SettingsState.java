package galvonia.wolwal.mobile.f;

import galvonia.wolwal.mobile.model.NamedItems;

/**
 * Settings holder. nickname and avatarUrl start empty, enabled starts false, and preferences is
 * null until set.
 */
public class SettingsState extends BaseState{

    /**
     * Stores the given NamedItems reference without copying it.
     */
    private NamedItems preferences;
    private String nickname = "";
    private String avatarUrl = "";
    private boolean enabled = false;

    public void setPreferences(NamedItems preferences) {
        this.preferences = preferences;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public NamedItems getPreferences() {
        return preferences;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

}
