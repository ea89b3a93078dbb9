/*
 * Resets the search screen. It empties the query field and the result list, tells the adapter so
 * the list redraws with no rows, and hides the clear button.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.view.View;

class SearchClearClickListener implements View.OnClickListener {
    final SearchActivity activity;

    SearchClearClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
	public void onClick(View v) {
		activity.searchState.getSearchField().setText("");
		activity.searchState.getResults().clear();
		activity.searchState.getAdapter().notifyDataSetChanged();
		activity.searchState.getClearButton().setVisibility(View.INVISIBLE);
	}
}
