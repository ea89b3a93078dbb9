/*
 * Posts a comment form on a background thread and then updates the feedback screen that created
 * the task. doInBackground hands the first parameter, a map of form fields, to postComment.
 * onPostExecute passes the Boolean outcome to showResult on the UI thread, which hides the
 * progress view and shows a success or failure toast.
 */
package galvonia.wolwal.mobile.service;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import galvonia.wolwal.mobile.chapters.trip.R;

import java.util.Map;

import galvonia.wolwal.mobile.util.HttpHelper;
import galvonia.wolwal.mobile.f.FeedbackState;

/**
 * Posts a comment form in the background and reports the result.
 */
public class CommentSubmitTask extends AsyncTask {
	private FeedbackState host;

	public CommentSubmitTask(FeedbackState owner) {
		this.host = owner;
	}

	/**
	 * An exception thrown while posting is printed and turned into false, so the outcome is always
	 * a Boolean and never an error from the background thread.
	 */
	protected Boolean postComment(Object... params) {
		boolean ok = true;
		String url = "https://www.sample.example/index.php/download/product.html?controller=comment&task=save";
		Map formArgs = (Map)params[0];
		
		try {
			ok = HttpHelper.postForm(url, formArgs, "utf-8");
		} catch (Exception e) {
			ok = false;
			e.printStackTrace();
		}
		
		return ok;
	}
	
	protected void showResult(Boolean result) {
		this.host.getProgressView().setVisibility(View.INVISIBLE);
		// The email and content fields are cleared only on success, so after a failure the text
		// stays in the form for another try.
		if (result) {
			this.host.getEmailField().setText("");
			this.host.getContentField().setText("");
			Toast.makeText(this.host.getContext(), this.host.getContext().getText(R.string.T0038), Toast.LENGTH_SHORT).show(); 
		} else {
			Toast.makeText(this.host.getContext(), this.host.getContext().getText(R.string.T0039), Toast.LENGTH_SHORT).show(); 
		}
		super.onPostExecute(result);
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return this.postComment(params);
	}

	@Override
	protected void onPostExecute(Object result) {
		this.showResult((Boolean)result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
