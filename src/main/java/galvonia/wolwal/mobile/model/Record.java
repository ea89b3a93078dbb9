/*
 * Stores one link token of a phrase split into its parts, together with the text it stands for and
 * the choice made for it. ResourceHelper.buildLinkHtml turns it into a link, preferring the chosen
 * values to the defaults whenever they are non-empty.
 */
package galvonia.wolwal.mobile.model;

/**
 * A link token {code|kind|altLabel|rank} of a phrase. key is the token itself, altKind the text it
 * stands for; altTag and shortLabel hold the choice made for it in the param picker or input page.
 */
public class Record {

    private String key;
    private String code;
    private String kind;
    private String altLabel;
    private int rank;
    private String altKind;
    /**
     * Null or empty means no choice yet, and buildLinkHtml then shows altKind.
     */
    private String altTag;
    /**
     * Null or empty makes buildLinkHtml pass altLabel as the uid instead.
     */
    private String shortLabel;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getAltLabel() {
        return altLabel;
    }

    public void setAltLabel(String altLabel) {
        this.altLabel = altLabel;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getAltKind() {
        return altKind;
    }

    public void setAltKind(String altKind) {
        this.altKind = altKind;
    }

    public String getAltTag() {
        return altTag;
    }

    public void setAltTag(String altTag) {
        this.altTag = altTag;
    }

    public String getShortLabel() {
        return shortLabel;
    }

    public void setShortLabel(String shortLabel) {
        this.shortLabel = shortLabel;
    }
}
