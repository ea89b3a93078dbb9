/*
 * Shows a feedback form, prefilled from the starting intent's extras, and wires its submit and
 * back buttons. onCreate registers the email field, content field, submit button, progress view
 * and context in a FeedbackState before adding listeners. Back navigation rebuilds the screen
 * named by the parent's feedback return tab.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import galvonia.wolwal.mobile.f.FeedbackState;
import galvonia.wolwal.mobile.service.CommentSubmitTask;
import galvonia.wolwal.mobile.util.HttpHelper;
import galvonia.wolwal.mobile.util.PressColorTouchListener;

public class FeedbackActivity extends Activity {

	FeedbackState formState = new FeedbackState();
	CommentSubmitTask submitTask;
	/**
	 * Replaced by the content_id extra when extras are present. It becomes null if that key is
	 * absent.
	 */
	String senderName = "AndroidUser";

	private void setupListeners() {
		formState.getSubmitButton().setOnClickListener(new FeedbackSubmitClickListener(this));
		ImageButton backBth = (ImageButton) findViewById(R.id.back_img);
		backBth.setOnTouchListener(new PressColorTouchListener());
		backBth.setOnClickListener(new FeedbackBackClickListener(this));
	}

	@Override
	public void onBackPressed() {
		// The return tab names a class in this package and its local activity id. ContentActivity
		// and FavouriteActivity set it before opening this screen.
		MainPageActivity parent = ((MainPageActivity) this.getParent());
		ViewAnimator output = (ViewAnimator) parent.getWindow().findViewById(R.id.animator);
		try {
			Intent intent = new Intent(this, Class.forName(String.format("%s.%s",
					"galvonia.wolwal.mobile.chapters.trip", parent.getFeedbackReturnTab())));
			Window window = parent.getLocalActivityManager().startActivity(parent.getFeedbackReturnTab(),
					intent);
			// On ClassNotFoundException the method returns before any view is swapped, so the form
			// stays shown.
			output.removeView(output.getCurrentView());
			output.addView(window.getDecorView(), 0);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return;
		}
		output.setDisplayedChild(0);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_page);

		// Without a network only a toast is shown. The form is still built.
		if (!HttpHelper.isNetworkAvailable(this)) {
			Toast.makeText(this, getText(R.string.T0005), Toast.LENGTH_SHORT).show();
		}

		formState.setEmailField((EditText) findViewById(R.id.txt_email));
		// The prefilled feedback is appended to the content field.
		formState.setContentField((EditText) findViewById(R.id.txt_content));
		formState.setSubmitButton((Button) findViewById(R.id.btn_submit));
		formState.setProgressView((RelativeLayout) findViewById(R.id.asyncView));
		formState.setContext(this);

		Bundle extras = getIntent().getExtras();
		// Without extras the content field and the header keep their layout text.
		if (extras != null) {
			String content = extras.getString("content_feedback");
			senderName = extras.getString("content_id");
			formState.getContentField().append(content);
			TextView txt_tab = (TextView) findViewById(R.id.txt_tab);
			txt_tab.setText(R.string.T0043);
		}

		// Listeners are attached last because setupListeners reads the submit button from
		// formState.
		this.setupListeners();
	}
}
