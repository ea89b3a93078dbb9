/*
 * Star click on a favourites row: the tagged position goes to removeFavourite, which saves the
 * change and shrinks the list.
 */
package galvonia.wolwal.mobile.adapter;

import android.view.View;

class FavouriteRemoveClickListener implements View.OnClickListener {
	final FavouriteAdapter owner;

	FavouriteRemoveClickListener(FavouriteAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The tag holds the row position. A click always removes the favourite and never adds one.
		int i = (Integer) v.getTag();
		owner.removeFavourite(i);
	}
}
