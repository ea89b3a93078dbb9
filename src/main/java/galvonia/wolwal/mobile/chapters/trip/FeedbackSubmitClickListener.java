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

/**
 * Checks the feedback form and, if it passes, sends it as a comment.
 */
class FeedbackSubmitClickListener implements View.OnClickListener {
    final FeedbackActivity activity;

    FeedbackSubmitClickListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The checks run in order: network, then content, then email. Each failure shows a toast
        // and returns without sending.
        if (!HttpHelper.isNetworkAvailable(activity)) {
            Toast.makeText(activity, activity.getText(R.string.T0005), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // The content must have at least 2 characters, so 1 is rejected.
        if (activity.feedbackState.getContentInput().getText().length() < 2) {
            Toast.makeText(activity, activity.getText(R.string.T0020), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // Validate email address
        String email = activity.feedbackState.getEmailInput().getText().toString();
        if (!ResourceHelper.isValidEmail(email)) {
            Toast.makeText(activity, activity.getText(R.string.T0072), Toast.LENGTH_SHORT)
                    .show();
            return;
        }
        // Hide keyboard
        View view = activity.getCurrentFocus();
        // getCurrentFocus() can return null, so the keyboard is hidden only when a view has focus.
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Display progress bar
        activity.feedbackState.getProgressBar().setVisibility(View.VISIBLE);
        // Send data to server
        activity.feedbackState.setParams(new HashMap<String, String>());
        activity.feedbackState.getParams().put("author", activity.senderName);
        activity.feedbackState.getParams().put("email", email);
        activity.feedbackState.getParams().put("url", "http://www.android.com");
        activity.feedbackState.getParams().put("content", activity.feedbackState.getContentInput().getText().toString());
        activity.feedbackState.getParams().put("submit", "Submit comment");
        activity.feedbackState.getParams().put("item_id", AppConfig.getTripCode());
        // A parent id of "0" posts a top-level comment rather than a reply.
        activity.feedbackState.getParams().put("parent_id", "0");
        activity.feedbackState.getParams().put("redirect", "/index.php/product/wolwal/wolwal.html");
        // Each submit creates a new task and stores it on the activity.
        activity.feedbackLoader = new CommentSubmitTask(activity.feedbackState);
        activity.feedbackLoader.execute(activity.feedbackState.getParams());
    }
}
