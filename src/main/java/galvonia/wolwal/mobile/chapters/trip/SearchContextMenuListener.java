/*
 * Adds one entry to the context menu of search result views, with group, item id and order all
 * zero and its title taken from a string resource of the activity.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.view.ContextMenu;
import android.view.View;

class SearchContextMenuListener implements View.OnCreateContextMenuListener {
    final SearchActivity activity;

    SearchContextMenuListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(0, 0, 0, activity.getText(R.string.B0052));
    }
}
