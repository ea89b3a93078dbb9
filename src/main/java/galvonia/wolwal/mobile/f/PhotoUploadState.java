package galvonia.wolwal.mobile.f;

import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Holds widgets and the chosen image for an upload screen. All of its own fields start null, and
 * the getters never create or look up views.
 */
public class PhotoUploadState extends BaseState{

    private TextView titleView;
    private TextView subtitleView;
    private Button actionButton;
    private EditText inputField;
    /**
     * filePath and imageUri are set separately, so nothing here keeps them pointing at the same
     * file.
     */
    private String filePath;
    private Uri imageUri;

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public void setActionButton(Button actionButton) {
        this.actionButton = actionButton;
    }

    public void setInputField(EditText inputField) {
        this.inputField = inputField;
    }



    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public void setSubtitleView(TextView subtitleView) {
        this.subtitleView = subtitleView;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public EditText getInputField() {
        return inputField;
    }


    public Uri getImageUri() {
        return imageUri;
    }

    public String getFilePath() {
        return filePath;
    }

    public Button getActionButton() {
        return actionButton;
    }


    public TextView getTitleView() {
        return titleView;
    }

    public TextView getSubtitleView() {
        return subtitleView;
    }
}
