/*
 * Shows detail for a parameter named in the launching URI. ParamService reads the URI into a
 * ParamState, and the page then fills the type, the native text, the object text and a
 * similar-items list from that state. Non-empty state text is shown as a toast. The views are
 * filled and listeners bound only when the state's count is at most 2.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import galvonia.wolwal.mobile.adapter.ParamListAdapter;
import galvonia.wolwal.mobile.util.PressColorTouchListener;
import galvonia.wolwal.mobile.f.ParamState;
import galvonia.wolwal.mobile.service.ParamService;

/**
 * 参数页面
 */
public class ParamActivity extends Activity {
	
	ParamService controller;
	
	private ParamState paramState = new ParamState();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.param_page);
		
		this.paramState.setContext(this);
		this.paramState.setUri(getIntent().getData());
		
		controller = new ParamService(paramState);
		controller.handleUri();
		
		// The toast does not stop the page: with text set and a count of 2 or less, both the toast
		// and the filled views appear.
		if (!this.paramState.getText().equals("")) {
			Toast.makeText(this, this.paramState.getText(), Toast.LENGTH_SHORT).show();
		}
		
		// With a count of 3 or more, the views stay empty and no back listener is bound.
		if (this.paramState.getCount() <= 2) {
			TextView type = (TextView) findViewById(R.id.param_type);
			type.setText(this.paramState.getParamName());
	
			TextView subject = (TextView) findViewById(R.id.txt_native_param);
			subject.setText(this.paramState.getNativeText());
			
			TextView objects = (TextView) findViewById(R.id.txt_obj_param);
			objects.setText(this.paramState.getObjectText());
			
			ListView listView = (ListView) findViewById(R.id.similar_listView);
			listView.setAdapter( new ParamListAdapter(this.paramState));
			listView.setOnItemClickListener( new ParamItemClickListener(this));
	
			ImageButton button = (ImageButton) findViewById(R.id.back_img);			
			// Touches go to PressColorTouchListener and taps to ParamCloseListener; both are set.
			button.setOnTouchListener(new PressColorTouchListener());
			button.setOnClickListener( new ParamCloseListener(this));
		}
	}

}
