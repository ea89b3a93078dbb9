/*
 * Checks the feedback form and sends it to the server in the background. The checks run in order
 * (network, message length, then email), and the first one that fails shows a short toast and
 * stops. If all pass, the keyboard is hidden and a progress view shown. A fresh parameter map is
 * then filled from the form and fixed values and handed to a new CommentSubmitTask built on the
 * shared form state.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.HashMap;

import galvonia.wolwal.mobile.service.CommentSubmitTask;
import galvonia.wolwal.mobile.util.AppConfig;
import galvonia.wolwal.mobile.util.HttpHelper;
import galvonia.wolwal.mobile.util.ResourceHelper;

class FeedbackSubmitClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackSubmitClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!HttpHelper.isNetworkAvailable(activity)) {
            Toast.makeText(activity, activity.getText(R.string.T0005), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // The message must have at least two characters, so a one-character entry is refused here.
        if (activity.formState.getContentField().getText().length() < 2) {
            Toast.makeText(activity, activity.getText(R.string.T0020), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // Validate email address
        String email = activity.formState.getEmailField().getText().toString();
        if (!ResourceHelper.isValidEmail(email)) {
            Toast.makeText(activity, activity.getText(R.string.T0072), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // Hide keyboard
        View view = activity.getCurrentFocus();
        // With nothing focused there is no window token to hide the keyboard from, so this step is
        // skipped.
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Display progress bar
        activity.formState.getProgressView().setVisibility(View.VISIBLE);
        // Send data to server
        activity.formState.setParams(new HashMap<String, String>());
        // The map set just before replaces any earlier one, so fields from a previous submission
        // never carry over into this request.
        activity.formState.getParams().put("author", activity.senderName);
        activity.formState.getParams().put("email", email);
        activity.formState.getParams().put("url", "http://www.android.com");
        activity.formState.getParams().put("content", activity.formState.getContentField().getText().toString());
        activity.formState.getParams().put("submit", "Submit comment");
        activity.formState.getParams().put("item_id", AppConfig.getTripCode());
        // Parent id 0 is always sent, and the item id comes from the configured trip code.
        activity.formState.getParams().put("parent_id", "0");
        activity.formState.getParams().put("redirect", "/index.php/product/wolwal/wolwal.html");
        // A new task is built on every submit, since an AsyncTask can be executed only once.
        activity.submitTask = new CommentSubmitTask(activity.formState);
        activity.submitTask.execute(activity.formState.getParams());
    }
}
