/*
 * Lists downloadable packages and refreshes the list when connectivity changes. setupViews builds
 * a LoadState holding the adapter and the spinner, binds the list, and registers a
 * NetworkInfoReceiver for CONNECTIVITY_ACTION. onNetworkChanged shows the spinner, runs a
 * PackageListFetcher with this activity as its listener, and opens dialog 0. refresh and reload,
 * from ReceiverHost, point the shared download store at this activity and redraw the list.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import galvonia.wolwal.mobile.adapter.DownloadPageAdapter;
import galvonia.wolwal.mobile.receiver.NetworkChangeListener;
import galvonia.wolwal.mobile.receiver.NetworkInfoReceiver;
import galvonia.wolwal.mobile.receiver.ReceiverHost;
import galvonia.wolwal.mobile.f.LoadState;
import galvonia.wolwal.mobile.service.PackageDownloader;
import galvonia.wolwal.mobile.service.PackageListFetcher;
import galvonia.wolwal.mobile.util.AppConfig;
import galvonia.wolwal.mobile.util.HttpHelper;

public class DownloadManagerActivity extends Activity implements ReceiverHost,
		NetworkChangeListener {

	/**
	 * Created in setupViews. Holds the list adapter, the spinner and the context used by the fetch
	 * task.
	 */
	LoadState downloadState;
	int screenWidth;
	private NetworkInfoReceiver networkReceiver;

	private void setupViews() {

		downloadState = new LoadState();
		downloadState.setContext(this);
		downloadState.setRepository(new DownloadPageAdapter(downloadState));
		downloadState.setSpinner((ProgressBar) findViewById(R.id.progressBar1));

		ListView listview = (ListView) findViewById(R.id.download_list_view);
		listview.setAdapter(downloadState.getRepository());
		listview.setOnItemClickListener(new DownloadItemClickListener(this));

		// The receiver gets this activity as its host.
		networkReceiver = new NetworkInfoReceiver(this);

		IntentFilter filter = new IntentFilter();
		filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// The receiver is registered here and unregistered in onDestroy, so the two must stay
		// paired.
		registerReceiver(networkReceiver, filter);

		// Without a network only a toast is shown. The list and the receiver are still set up.
		if (!HttpHelper.isNetworkAvailable(this)) {
			Toast.makeText(this, getText(R.string.T0005), Toast.LENGTH_SHORT)
					.show();
		}
	}

	@Override
	public void onNetworkChanged() {
		downloadState.getSpinner().setVisibility(View.VISIBLE);
		PackageListFetcher plFetcher = new PackageListFetcher(downloadState);
		plFetcher.setListener(this);
		plFetcher.execute();
		// The dialog is shown while the fetch runs. Its OK button goes to
		// DownloadCancelClickListener.
		showDialog(0);
	}

	@Override
	public void refresh() {
		// The shared store becomes the PackageDownloader singleton, and this activity becomes its
		// listener before the list is redrawn.
		AppConfig.localStore = PackageDownloader.getInstance();
		AppConfig.localStore.setListener(this);
		reload();
	}

	@Override
	public void reload() {
		DownloadManagerActivity.this.getConfig().getRepository().notifyDataSetChanged();
	}

	@Override
	public LoadState getConfig() {
		return downloadState;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.download_page);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;

		setupViews();

		ImageButton backBtn = (ImageButton) findViewById(R.id.back_img);
		backBtn.setOnClickListener(new DownloadBackClickListener(this));
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// The same message dialog is built whatever id is requested.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(this.getText(R.string.T0016))
				.setPositiveButton("OK", new DownloadCancelClickListener(this));
		return builder.create();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(networkReceiver);
	}
}
