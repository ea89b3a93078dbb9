/*
 * Dialog button handler that only dismisses the dialog; it keeps a reference to its UpdateChecker
 * host.
 */
package galvonia.wolwal.mobile.service;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {

	final UpdateChecker host;

	DismissListener(UpdateChecker host) {
		this.host = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
