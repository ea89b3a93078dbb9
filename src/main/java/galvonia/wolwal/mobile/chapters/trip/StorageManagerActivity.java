/*
 * Lists content packs for management. A ContentLoader state holds the context, a
 * StorageListAdapter and the progress bar, and LangPackTask fills it in the background while the
 * spinner shows. Item clicks go to StorageItemClickListener and the back button to
 * StorageBackClickListener.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;

import galvonia.wolwal.mobile.adapter.StorageListAdapter;
import galvonia.wolwal.mobile.f.ContentLoader;
import galvonia.wolwal.mobile.service.LangPackTask;

/**
 * 翻册内容管理，该活动将加载翻册列表
 */
public class StorageManagerActivity extends Activity {
	LangPackTask loader;
	ContentLoader storageState = new ContentLoader();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.storage_manager_page);

		this.storageState.setContext(this);
		this.storageState.setLoader(new StorageListAdapter(this.storageState));
		this.storageState.setSpinner(((ProgressBar) findViewById(R.id.progressBar1)));

		StorageItemClickListener itemEvent = new StorageItemClickListener(this);

		ListView listView = (ListView) findViewById(R.id.storage_listview);
		// The list, the state and the task all share the one adapter set here, so the adapter is
		// in place before loading starts.
		listView.setAdapter(this.storageState.getLoader());
		listView.setOnItemClickListener(itemEvent);

		// The spinner is made visible before the task starts.
		this.storageState.getSpinner().setVisibility(View.VISIBLE);
		loader = new LangPackTask(this.storageState);
		loader.execute();

		ImageButton back = (ImageButton) findViewById(R.id.back_img);
		back.setOnClickListener(new StorageBackClickListener(this));
	}
}
