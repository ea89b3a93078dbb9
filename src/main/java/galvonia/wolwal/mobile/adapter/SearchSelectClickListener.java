/*
 * Text click on a search row: the tagged position becomes the selection and
 * PagerState.selectedIndex, then the host's adapter is redrawn to move the highlight.
 */
package galvonia.wolwal.mobile.adapter;

import android.view.View;

import galvonia.wolwal.mobile.f.PagerState;

class SearchSelectClickListener implements View.OnClickListener {
	final SearchAdapter adapter;
	
	SearchSelectClickListener(SearchAdapter adapter) {
		this.adapter=adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.selectedPosition=(Integer)v.getTag();
		PagerState.selectedIndex=adapter.selectedPosition;
		adapter.host.getAdapter().notifyDataSetChanged();
	}
}
