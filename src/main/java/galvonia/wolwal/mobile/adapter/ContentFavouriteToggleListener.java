/*
 * Star click on a content row: the tag holds the row position, and that position goes to
 * toggleFavourite.
 */
package galvonia.wolwal.mobile.adapter;

import android.view.View;

class ContentFavouriteToggleListener implements View.OnClickListener {
	final ContentAdapter owner;

	ContentFavouriteToggleListener(ContentAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.toggleFavourite((Integer) v.getTag());
	}
}
