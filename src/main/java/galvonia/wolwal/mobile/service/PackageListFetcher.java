/*
 * Fetches the remote package list on a background thread and parses it into BookDetail items. Each
 * item's state comes from comparing its version with the local version stored in
 * AppConfig.extraMap. On the UI thread, a failure shows a toast. On success, state and percent are
 * copied from AppConfig.localStore's packages, matched by name, and the listener is asked to
 * refresh.
 */
package galvonia.wolwal.mobile.service;

import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import galvonia.wolwal.mobile.chapters.trip.R;

import java.io.InputStream;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

import galvonia.wolwal.mobile.util.AppConfig;
import galvonia.wolwal.mobile.util.DownloadState;
import galvonia.wolwal.mobile.util.FileUtils;
import galvonia.wolwal.mobile.util.HttpHelper;
import galvonia.wolwal.mobile.dao.DownloadManagerDao;
import galvonia.wolwal.mobile.f.LoadState;
import galvonia.wolwal.mobile.model.BookDetail;
import galvonia.wolwal.mobile.receiver.ReceiverHost;

public class PackageListFetcher extends AsyncTask {
	private LoadState host;
	private ReceiverHost listener;

	public PackageListFetcher(LoadState host) {
		this.host = host;
	}

	/**
	 * No local version, or NaN, gives NEW; a lower local version also gives NEW, and an equal or
	 * higher one gives INSTALLED. Any parse or cast failure gives DOWNLOAD. For example, local 1.0
	 * against remote "1.2" gives NEW, while the Float.MAX_VALUE that PackageDownloader records
	 * compares as INSTALLED against ordinary versions.
	 */
	private void checkState(BookDetail pack) {
		try {
			Object localVer = AppConfig.extraMap.get(pack.getName());
			if (localVer == null) {
				pack.setState(DownloadState.NEW);
			} else {
				Float localVersion = (Float)localVer;
				Float remoteVersion = Float.parseFloat(pack.getVersion());
				//local state
				if (localVersion.isNaN()) {
					pack.setState(DownloadState.NEW);
				} else {
					//new version
					if (localVersion.compareTo(remoteVersion) < 0) {
						pack.setState(DownloadState.NEW);
					} else if (localVersion.compareTo(remoteVersion) >= 0) {
						pack.setState(DownloadState.INSTALLED);
					} else {
						pack.setState(DownloadState.DOWNLOAD);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			pack.setState(DownloadState.DOWNLOAD);
		}
	}

	public void setListener(ReceiverHost listener) {
		this.listener = listener;
	}

	@Override
	protected Object doInBackground(Object... params) {
		String remotePath = "https://distribute.sample.example/sample/package.xml";
		InputStream input = null;
		try {
			input = HttpHelper.openStream(remotePath);
			List data = new ArrayList();
			DownloadManagerDao.loadLangItems(input, data);
			input.close();
			for (BookDetail item : (List<BookDetail>) data) {
				checkState(item);
			}
			this.host.setItems(data);
		} catch (SocketTimeoutException e) {
			return "SocketTimeoutException";
		} catch (Exception e) {
			e.printStackTrace();
			return e.toString();
		} finally {
			FileUtils.close(input);
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		this.host.getSpinner().setVisibility(View.GONE);
		if (result != null) {
			Toast.makeText(this.host.getContext(), this.host.getContext().getText(R.string.T0017), Toast.LENGTH_SHORT).show();
		} else {
			if (AppConfig.localStore != null) {
				// Each package from AppConfig.localStore passes its state and percent to the
				// freshly parsed item with the same name, so the list shows progress already
				// recorded there.
				for (BookDetail source : (List<BookDetail>) AppConfig.localStore.getPackages()) {
					for (BookDetail target : (List<BookDetail>) this.host.getItems()) {
						if (target.getName().equals(source.getName())) {
							target.setState(source.getState());
							target.setPercent(source.getPercent());
							break;
						}
					}
				}
			}
			if (this.listener != null)
				this.listener.refresh();
		}
	}
}
