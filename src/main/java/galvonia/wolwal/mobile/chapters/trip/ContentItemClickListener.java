/*
 * Marks a tapped row as selected in the list of the content page now shown.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.view.View;
import android.widget.AdapterView;

import galvonia.wolwal.mobile.adapter.ContentAdapter;

class ContentItemClickListener implements AdapterView.OnItemClickListener {
    final ContentActivity activity;

    ContentItemClickListener(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The adapter is looked up by the page index kept in the shared content state, so that
		// index must be a valid position in the adapters list; notifying makes the rows redraw
		// with the new selection.
		ContentAdapter adapter = (ContentAdapter) activity.contentState.getAdapters()
				.get(activity.contentState.getPageIndex());
		adapter.setSelectedPosition(position);
		adapter.notifyDataSetChanged();
	}
}
