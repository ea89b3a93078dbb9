/*
 * Marks a tapped row as selected in the search adapter held by the shared search state, then
 * notifies the adapter so the rows redraw with the new highlight.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.view.View;
import android.widget.AdapterView;

import galvonia.wolwal.mobile.adapter.SearchAdapter;

class SearchItemClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SearchItemClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		SearchAdapter adapter = activity.searchState.getAdapter();
		adapter.setSelectedPosition(position);
		adapter.notifyDataSetChanged();
	}
}
