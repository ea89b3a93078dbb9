package galvonia.wolwal.mobile.adapter;

import android.view.View;

class FavouriteClickListener3 implements View.OnClickListener {
	final ContentAdapter owner;

	FavouriteClickListener3(ContentAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.toggleFavourite((Integer) v.getTag());
	}
}
