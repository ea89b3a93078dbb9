package galvonia.wolwal.mobile.f;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import java.util.Map;

/**
 * Holds the login form's widgets and request parameters; every field here is null until its setter
 * runs.
 */
public class LoginFormState extends BaseState {

    private EditText emailField;
    private EditText passwordField;
    private Button submitButton;
    /**
     * Raw map: key and value types are not checked, and the caller's map is stored without
     * copying.
     */
    private Map params;
    private RelativeLayout container;

    public void setSubmitButton(Button submitButton) {
        this.submitButton = submitButton;
    }

    public void setEmailField(EditText emailField) {
        this.emailField = emailField;
    }

    public void setContainer(RelativeLayout container) {
        this.container = container;
    }

    public void setParams(Map params) {
        this.params = params;
    }

    public void setPasswordField(EditText passwordField) {
        this.passwordField = passwordField;
    }

    public EditText getEmailField() {
        return emailField;
    }

    public EditText getPasswordField() {
        return passwordField;
    }

    public Button getSubmitButton() {
        return submitButton;
    }

    public Map getParams() {
        return params;
    }

    public RelativeLayout getContainer() {
        return container;
    }
}
