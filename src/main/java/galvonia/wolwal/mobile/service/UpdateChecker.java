/*
 * Fetches a remote version descriptor in the background and compares it with the installed
 * package. If it names a newer version code, a dialog offers to open its download URL; otherwise a
 * short toast is shown. fetchUpdate runs off the UI thread and returns the parsed ContactInfo or
 * null, and showUpdate handles that result on the UI thread. The checking flag is set from outside
 * and cleared once the result has been shown.
 */
package galvonia.wolwal.mobile.service;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.widget.Toast;

import galvonia.wolwal.mobile.chapters.trip.R;
import galvonia.wolwal.mobile.dao.VersionDao;
import galvonia.wolwal.mobile.f.ContactInfo;
import galvonia.wolwal.mobile.util.FileUtils;

import java.io.InputStream;
import java.net.URL;

public class UpdateChecker extends AsyncTask {
	private boolean checking;

	Context context;

	public UpdateChecker(Context ctx) {
		this.context = ctx;
	}

	/**
	 * An unknown package throws NameNotFoundException, which fetchUpdate treats like any other
	 * failure.
	 */
	private boolean isNewerVersion(int version) throws PackageManager.NameNotFoundException {
		PackageInfo info = this.context.getPackageManager().getPackageInfo(
				"galvonia.wolwal.mobile.chapters.trip",
				16384);
		return version > info.versionCode;
	}

	/**
	 * Returns the info only for a strictly newer code: remote 12 against installed 11 returns it,
	 * while 11 against 11 returns null. A network failure or a non-numeric code also yields null.
	 */
	protected ContactInfo fetchUpdate(String... param) {
		InputStream dis = null;
		try {
			URL url = new URL("https://updates.example/distribute_android");
			dis = url.openStream();
			ContactInfo info = new ContactInfo();
			VersionDao.loadVersion(dis, info);
			dis.close();
			if (this.isNewerVersion(Integer.parseInt(info.getVersionCode())))
				return info;
		} catch (Exception e) {
			e.printStackTrace();
			FileUtils.close(dis);
		}
		return null;
	}

	protected void showUpdate(ContactInfo userData) {
		// A null result and an empty URL both mean there is no update to offer.
		if (userData == null || userData.getUrl().equals("")) {
			Toast.makeText(context, context.getText(R.string.T0027),
					Toast.LENGTH_SHORT).show();
		} else {
			String downloadUrl = userData.getUrl();
			AlertDialog.Builder alert = new AlertDialog.Builder(this.context);
			StringBuilder msg = new StringBuilder();
			msg.append(String.format(context.getText(R.string.T0028)
					.toString(), userData.getVersion()) + "\n");
			msg.append(context.getText(R.string.T0029));
			alert.setMessage(msg.toString());
			alert.setTitle(context.getText(R.string.B0009) + userData.getVersion());
			// The positive button opens downloadUrl through OpenUrlListener; the negative one goes
			// to DismissListener.
			alert.setPositiveButton(context.getText(R.string.B0007),
					new OpenUrlListener(this, downloadUrl));
			alert.setNegativeButton(context.getText(R.string.B0008),
					new DismissListener(this));
			alert.create().show();
		}
		// checking is cleared on both paths, after the toast or dialog has been shown.
		this.checking = false;
		super.onPostExecute(userData);
	}

	public void setChecking(boolean checking) {
		this.checking = checking;
	}

	public boolean isChecking() {
		return checking;
	}

	@Override
	protected Object doInBackground(Object... param) {
		return this.fetchUpdate();
	}

	@Override
	protected void onPostExecute(Object result) {
		this.showUpdate((ContactInfo) result);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}
}
