/*
 * Marks a tapped row as selected in the favourites adapter held by the shared favourites state,
 * then notifies the adapter so the rows redraw and the highlight moves to that row.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.view.View;
import android.widget.AdapterView;

import galvonia.wolwal.mobile.adapter.FavouriteAdapter;

class FavouriteItemClickListener implements AdapterView.OnItemClickListener {
    final FavouriteActivity activity;

    FavouriteItemClickListener(FavouriteActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		FavouriteAdapter adapter = activity.favouriteState.getDetail();
		adapter.setSelectedPosition(position);
		adapter.notifyDataSetChanged();
	}
}
