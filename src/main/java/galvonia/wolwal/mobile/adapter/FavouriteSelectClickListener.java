/*
 * Text click on a favourites row: the tagged position becomes the selection, and the detail list
 * is redrawn so the highlight moves.
 */
package galvonia.wolwal.mobile.adapter;

import android.view.View;

import galvonia.wolwal.mobile.f.PagerState;

class FavouriteSelectClickListener implements View.OnClickListener {
	final FavouriteAdapter owner;

	FavouriteSelectClickListener(FavouriteAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.selectedPosition = (Integer) v.getTag();
		// The selection is mirrored into the static PagerState.selectedIndex.
		PagerState.selectedIndex = owner.selectedPosition;

		// 改变内容选择状态
		owner.source.getDetail().notifyDataSetChanged();
	}
}
