/*
 * Downloads and installs language packs one after another in a single background task. Callers
 * queue copies of BookDetail items with addPackage. doInBackground then cycles through the queue
 * once per second until it is empty: it downloads or resumes pending packs, and removes installed
 * and cancelled ones after deleting their temporary files. Each state change is copied onto the
 * listener's item with the same name and reloads the listener on the UI thread. getInstance shares
 * one instance and replaces it after a run has finished, because a finished AsyncTask cannot be
 * executed again.
 */
package galvonia.wolwal.mobile.service;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import galvonia.wolwal.mobile.util.AppConfig;
import galvonia.wolwal.mobile.util.DownloadState;
import galvonia.wolwal.mobile.util.FileUtils;
import galvonia.wolwal.mobile.util.HttpHelper;
import galvonia.wolwal.mobile.util.ZipUtils;
import galvonia.wolwal.mobile.model.BookDetail;
import galvonia.wolwal.mobile.receiver.ReceiverHost;

public class PackageDownloader extends AsyncTask {
	private static PackageDownloader instance = null;
	/**
	 * Set true when doInBackground ends, so the next getInstance call creates a new instance
	 * instead of returning the finished one.
	 */
	private static boolean x = false;
	
	private List packages = new ArrayList<BookDetail>();
	private boolean running = false;
	private ReceiverHost listener;
	
	public synchronized static PackageDownloader getInstance() {
		if (instance == null || x) {
			instance = new PackageDownloader();
			x = false;
		}
		return instance;
	}
	
	private void downloadPackage(BookDetail pack) {
		InputStream input = null;
		FileOutputStream output = null;
		try {
			String tempurl = "https://service.sample.example/Service.php/package/index/key/%s";
			String address = String.format(tempurl, pack.getKey());
			String path = String.format("%s/sample/temp/%s", Environment.getExternalStorageDirectory().getPath(), pack.getKey());
			long length = FileUtils.ensureParentAndGetLength(path);
			// A partial temp file means a resume: the address gets an "rs" segment with the next
			// byte number. For example, 500 bytes on disk gives ".../rs/501", and the starting
			// percent is 100*500/size.
			if (length > 0) {
				address = String.format("%s/%s/%s", address, "rs", (length + 1));
			}
			pack.setState(DownloadState.DOWNLOADING);
			pack.setPercent((100 * length / (Long.parseLong(pack.getSize())))+"%");
			notifyPackageChanged(pack);
			input = HttpHelper.openStream(address);
			output = new FileOutputStream(path, true);
			int x;
			// y is one percent of the declared size, and progress is published once at least that
			// many bytes have arrived since the last report. For example, a size of 200000 gives y
			// = 2000, so a report follows every two full 1024-byte reads.
			long y = Long.parseLong(pack.getSize())/100, z = 0;
			byte[] buffer = new byte[1024];
			while ((x = input.read(buffer)) > 0) {
				// A pause or cancel set from elsewhere stops the loop before this buffer is
				// written; the bytes already on disk stay for doInBackground to resume or delete.
				if (pack.getState() == DownloadState.PAUSE || pack.getState() == DownloadState.CANCELED) {
					break;
				}
				output.write(buffer, 0, x);
				length += x;
				if ((z += x) >= y) {
					pack.setPercent((100 * length / (Long.parseLong(pack.getSize())))+"%");
					notifyPackageChanged(pack);
					z = 0;
				}
			}
			output.close();
			input.close();
			// Unpacking starts only when the byte count equals the declared size. Otherwise the
			// state stays DOWNLOADING, and a later queue pass calls downloadPackage again, which
			// resumes from the file length.
			if (length == Integer.parseInt(pack.getSize())) {
				pack.setState(DownloadState.UNZIP);
				notifyPackageChanged(pack);
				try {
					ZipUtils.extractZipFromPath(path, Environment.getExternalStorageDirectory().getPath() + "/wolwal/lang-packs", FileUtils.buildCacheKey(pack.getId().concat(pack.getName())));
					pack.setState(DownloadState.INSTALLED);
				} catch (Exception e) {
					e.printStackTrace();
					// a pack that does not unpack is dropped with its temp file, as a cancelled one is
					pack.setState(DownloadState.CANCELED);
				}
				notifyPackageChanged(pack);
			}
		} catch (Exception e) {
			e.printStackTrace();
			FileUtils.close(output, input);
		}
	}
	
	/**
	 * Queued packs and listener items are separate objects, matched only by name; publishProgress
	 * fires only when a match is found.
	 */
	private void notifyPackageChanged(BookDetail pack) {
		if (this.listener != null) {
			List target = this.listener.getConfig().getItems();
			if (target != null) {
				for(BookDetail item : (List<BookDetail>)target) {
					if (item.getName().equals(pack.getName())) {
						item.setState(pack.getState());
						item.setPercent(pack.getPercent());
						this.publishProgress();
						break;
					}
				}
			}
		}
	}
	
	/**
	 * The queue keeps a field-by-field copy, so state changes made here reach the caller's list
	 * only through notifyPackageChanged.
	 */
	public void addPackage(BookDetail pack) {
		BookDetail data = new BookDetail();
		data.setId(pack.getId());
		data.setState(pack.getState());
		data.setKey(pack.getKey());
		data.setPercent(pack.getPercent());
		data.setName(pack.getName());
		data.setSize(pack.getSize());
		data.setPackageType(pack.getPackageType());
		this.packages.add(data);
	}
	
	public void setListener(ReceiverHost listener) {
		this.listener = listener;
	}
	
	public boolean isRunning() {
		return this.running;
	}
	
	public List getPackages() {
		return this.packages;
	}

	@Override
	protected Object doInBackground(Object... params) {
		this.running = true;
		int idx = 0;
		// idx walks the queue and wraps to 0 past the end. A removal leaves idx in place, so the
		// next pack shifts into that slot. A queue holding only paused packs keeps looping once
		// per second.
		while (this.packages.size() > 0) {
			if (idx < packages.size()) {
				BookDetail pack = (BookDetail) packages.get(idx);
				DownloadState state = pack.getState();
				switch (state) {
					case INSTALLED:
						//delete temp file
						String path = String.format("%s/sample/temp/%s", Environment.getExternalStorageDirectory().getPath(), pack.getKey());
						FileUtils.deleteFile(path);
						//update state
						AppConfig.extraMap.put(pack.getName(), Float.MAX_VALUE);
						//remove from downloader
						this.packages.remove(idx);
						//publish event
						notifyPackageChanged(pack);
						break;
					case PAUSE:
						idx++;
						break;
					// The state is reset to DOWNLOAD before the notification, so the listener's
					// item shows the pack as downloadable again.
					case CANCELED:
						//update state
						pack.setState(DownloadState.DOWNLOAD);
						//delete temp file
						String filepath = String.format("%s/sample/temp/%s", Environment.getExternalStorageDirectory().getPath(), pack.getKey());
						FileUtils.deleteFile(filepath);
						//remove from downloader
						this.packages.remove(idx);
						//publish event
						notifyPackageChanged(pack);
						break;
					// Any other state, such as NEW or DOWNLOADING, starts or resumes the download;
					// this loop waits until the stream ends or the pack is paused or cancelled.
					default:
						downloadPackage(pack);
						idx++;
				}
			} else {
				idx = 0;
			}
			try {
				Thread.sleep(1 * 1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		x = true;
		return null;
	}
	
	@Override
	protected void onPostExecute(Object result) {
		this.running=false;
		if (this.listener != null)
			this.listener.reload();
	}
	
	@Override
	protected void onProgressUpdate(Object... values) {
		if (this.listener != null)
			this.listener.reload();
	}
}
