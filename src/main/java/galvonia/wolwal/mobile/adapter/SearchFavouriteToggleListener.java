/*
 * Star click on a search row: the tagged position goes to toggleBookmark.
 */
package galvonia.wolwal.mobile.adapter;

import android.view.View;

class SearchFavouriteToggleListener implements View.OnClickListener {
	final SearchAdapter adapter;
	SearchFavouriteToggleListener(SearchAdapter adapter){
		this.adapter=adapter;
	}
	
	@Override
	public void onClick(View v) {
		adapter.toggleBookmark((Integer)v.getTag());
	}
}
