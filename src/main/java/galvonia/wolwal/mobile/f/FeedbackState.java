/*
 * Carries the feedback screen's email and content inputs, submit button, progress view and request
 * parameter map from whoever builds the screen to whoever sends the feedback; it does no work of
 * its own. Each piece is set once its widget or map exists and is read back later, so a read
 * before the matching set yields null.
 */
package galvonia.wolwal.mobile.f;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import java.util.Map;

/**
 * Holds the feedback form's widgets and request parameters; every field here is null until its
 * setter runs.
 */
public class FeedbackState extends BaseState {

    private EditText emailField;
    private EditText contentField;
    private Button submitButton;
    /**
     * Raw map: key and value types are not checked, and the caller's map is stored without
     * copying.
     */
    private Map params;
    private RelativeLayout progressView;

    public void setSubmitButton(Button submitButton) {
        this.submitButton = submitButton;
    }

    public void setEmailField(EditText emailField) {
        this.emailField = emailField;
    }

    public void setProgressView(RelativeLayout progressView) {
        this.progressView = progressView;
    }

    public void setParams(Map params) {
        this.params = params;
    }

    public void setContentField(EditText contentField) {
        this.contentField = contentField;
    }

    /**
     * Returns the widget itself, not its text; callers read the current input from it when they
     * need it.
     */
    public EditText getEmailField() {
        return emailField;
    }

    public EditText getContentField() {
        return contentField;
    }

    public Button getSubmitButton() {
        return submitButton;
    }

    public Map getParams() {
        return params;
    }

    public RelativeLayout getProgressView() {
        return progressView;
    }
}
