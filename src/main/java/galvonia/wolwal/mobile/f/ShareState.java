package galvonia.wolwal.mobile.f;

import android.net.Uri;

import galvonia.wolwal.mobile.model.Entry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds share content. subject, message and link start empty, while shareTitle, uri, recipients
 * and extras start null.
 */
public class ShareState extends BaseState{

    private String subject = "";
    private String message = "";
    /**
     * The param entries, sorted by key.
     */
    private List<Map.Entry<String, Entry>> recipients;
    /**
     * HashMap stored by reference: changes the caller makes afterwards appear through
     * getExtras.
     */
    private HashMap<String, Entry> extras;
    private String shareTitle;
    private Uri uri;
    private String link = "";

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setExtras(HashMap extras) {
        this.extras = extras;
    }

    public void setRecipients(List recipients) {
        this.recipients = recipients;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public Uri getUri() {
        return uri;
    }


    public void setLink(String link) {
        this.link = link;
    }

    public String getSubject() {
        return subject;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getLink() {
        return link;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public List<Map.Entry<String, Entry>> getRecipients() {
        return recipients;
    }

    public HashMap<String, Entry> getExtras() {
        return extras;
    }

    public String getMessage() {
        return message;
    }

    public String getShareTitle() {
        return shareTitle;
    }

}
