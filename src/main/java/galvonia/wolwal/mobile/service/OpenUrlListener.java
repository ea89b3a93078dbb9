/*
 * Dialog button handler that dismisses the dialog and opens its URL with an ACTION_VIEW intent,
 * started from the host UpdateChecker's context.
 */
package galvonia.wolwal.mobile.service;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class OpenUrlListener implements DialogInterface.OnClickListener {

	private final String url;

	final UpdateChecker host;

	OpenUrlListener(UpdateChecker host, String url) {
		this.host = host;
		this.url = url;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Uri uri = Uri.parse(url);
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		// Uses the host's context field, so the host must hold a usable context at click time.
		host.context.startActivity(intent);
	}
}
