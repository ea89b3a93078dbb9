/*
 * Lets the user choose a native language from a list loaded in the background. A ListItemState
 * carries the context, the current native language as its tag, the LangListAdapter and the
 * progress bar. ItemListLoader fills that state while the spinner is visible. Item clicks and the
 * back button go to listeners that receive this activity.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import galvonia.wolwal.mobile.adapter.LangListAdapter;
import galvonia.wolwal.mobile.util.AppConfig;
import galvonia.wolwal.mobile.f.ListItemState;
import galvonia.wolwal.mobile.service.ItemListLoader;

/**
 * 加载母语选择页面
 */
public class NativeLangActivity extends Activity {

	ListItemState langState = new ListItemState();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nativelang_page);

		this.langState.setContext(this);
		// The tag is the current native language; ObjectLangActivity differs here only by using
		// the object language.
		this.langState.setTag(AppConfig.getNativeLanguage());
		this.langState.setItem( new LangListAdapter(this.langState));
		this.langState.setSpinner(((ProgressBar) findViewById(R.id.progressBar1)));

		ListView listView = (ListView) findViewById(R.id.menu_langlist_view);
		listView.setAdapter(this.langState.getItem());
		listView.setOnItemClickListener(new NativeLangItemClickListener(this));

		ImageButton back = (ImageButton) findViewById(R.id.back_img);
		back.setOnClickListener(new NativeLangCloseListener(this));

		// The spinner is shown and the adapter is already attached before the loader starts, since
		// the loader works through the same state.
		this.langState.getSpinner().setVisibility(View.VISIBLE);
		new ItemListLoader(this.langState).execute();
	}
}
