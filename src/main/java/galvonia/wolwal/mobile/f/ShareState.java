package galvonia.wolwal.mobile.f;

import android.net.Uri;

import java.util.HashMap;
import java.util.List;

/**
 * Holds share content. subject, message and link start empty, while shareTitle, uri, recipients
 * and extras start null.
 */
public class ShareState extends BaseState{

    private String subject = "";
    private String message = "";
    /**
     * Raw list; the element type is not checked.
     */
    private List recipients;
    /**
     * Raw HashMap stored by reference: changes the caller makes afterwards appear through
     * getExtras.
     */
    private HashMap extras;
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

    public List getRecipients() {
        return recipients;
    }

    public HashMap getExtras() {
        return extras;
    }

    public String getMessage() {
        return message;
    }

    public String getShareTitle() {
        return shareTitle;
    }

}
