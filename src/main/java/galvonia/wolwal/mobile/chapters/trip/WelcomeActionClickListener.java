/*
 * Acts on a tapped welcome item, which is read from the view's tag. A selected item opens its
 * chapter through a custom-scheme view intent built from its path and closes the welcome screen.
 * Otherwise a non-empty status is opened as a URI, and if there is neither a short toast is shown.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import galvonia.wolwal.mobile.model.ItemInfo;

class WelcomeActionClickListener implements View.OnClickListener {
    final WelcomeNewActivity activity;

    WelcomeActionClickListener(WelcomeNewActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		// The tag must hold an ItemInfo, and its status must be non-null for the comparison below.
		ItemInfo ii = (ItemInfo) v.getTag();
		if (ii.isSelected()) {
			String u = String.format("wolwal-chapter-%s://main/?packname=%s", ii.getPath(), "trip");
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(u));
			activity.startActivity(i);
			activity.finish();
		} else if (!ii.getStatus().equals("")) {
			Uri uri = Uri.parse(ii.getStatus());
			Intent i = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(i);
		} else {
			Toast.makeText(activity, activity.getText(R.string.T0040), Toast.LENGTH_SHORT)
			.show();
		}
	}
}
