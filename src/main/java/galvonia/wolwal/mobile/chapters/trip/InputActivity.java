/*
 * Input page opened through a URI. onCreate puts the context, URI and the input, title and tab
 * views into a shared InputState, then lets DeepLinkHandler process the URI against that state. If
 * the handler leaves non-empty text in the state, that text is shown as a toast and no listeners
 * are bound. Otherwise bindViews wires the confirm, delete and editor-action listeners and the
 * header back button, all of which receive this activity and work through the same inputState.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import galvonia.wolwal.mobile.f.InputState;
import galvonia.wolwal.mobile.service.DeepLinkHandler;

/**
 * 输入页面
 */
public class InputActivity extends Activity {

	/**
	 * Shared with DeepLinkHandler and the listeners; its views must be set before handleUri and
	 * bindViews use them.
	 */
	InputState inputState = new InputState();

	private DeepLinkHandler controller;

	/**
	 * 绑定视图对象，定义用户动作
	 */
	private void bindViews() {
		ImageView back = (ImageView) findViewById(R.id.input_back_img);

		this.inputState.setOkButton((Button) findViewById(R.id.btn_OK));
		this.inputState.getOkButton().setOnClickListener(new ConfirmClickListener(this));


		back.setOnClickListener(new InputDeleteClickListener(this));

		// Relies on onCreate having set the input field before bindViews is called.
		inputState.getInputField().setOnEditorActionListener(new InputEditorActionListener(this));
	}

	/**
	 * 加载视图
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.input_page);
		this.inputState.setContext(this);
		this.inputState.setUri( getIntent().getData());
		this.inputState.setInputField(((EditText) findViewById(R.id.txt_input)));
		this.inputState.setTitleView(((TextView) findViewById(R.id.input_title)));
		this.inputState.setTabView(((TextView) findViewById(R.id.txt_tab)));
		
		controller = new DeepLinkHandler(inputState);
		controller.handleUri();

		// Non-empty text leaves the page without listeners; getText must not be null here or this
		// comparison throws.
		if (!this.inputState.getText().equals("")) {
			Toast.makeText(this, this.inputState.getText(), Toast.LENGTH_SHORT)
					.show();
		} else {
			bindViews();
			ImageButton header_back = (ImageButton) findViewById(R.id.back_img);
			header_back.setOnClickListener(new InputBackClickListener(this));
		}
	}
}
