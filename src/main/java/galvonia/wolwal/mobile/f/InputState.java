/*
 * Passes the input page's title and tab labels, OK button and text field along with the edited
 * link's key and URI; it holds references only and adds no logic. A reader gets exactly the last
 * object stored, with no copying or validation.
 */
package galvonia.wolwal.mobile.f;

import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Holds the input page's widgets, its link URI and the key of the link it edits. All of its own
 * fields start null, and the getters never create or look up views.
 */
public class InputState extends BaseState{

    private TextView titleView;
    private TextView tabView;
    private Button okButton;
    private EditText inputField;
    /**
     * Stored as given; a null or empty key is not rejected here.
     */
    private String linkKey;
    private Uri uri;

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setOkButton(Button okButton) {
        this.okButton = okButton;
    }

    public void setInputField(EditText inputField) {
        this.inputField = inputField;
    }



    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public void setTabView(TextView tabView) {
        this.tabView = tabView;
    }

    public void setLinkKey(String linkKey) {
        this.linkKey = linkKey;
    }

    /**
     * Hands back the field itself, so its current text is read at the time the caller asks.
     */
    public EditText getInputField() {
        return inputField;
    }


    public Uri getUri() {
        return uri;
    }

    public String getLinkKey() {
        return linkKey;
    }

    public Button getOkButton() {
        return okButton;
    }


    public TextView getTitleView() {
        return titleView;
    }

    public TextView getTabView() {
        return tabView;
    }
}
