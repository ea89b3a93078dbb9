/*
 * Text click on a content row: the tagged position becomes both the adapter's selection and the
 * static PagerState.selectedIndex, and the redraw moves the highlight.
 */
package galvonia.wolwal.mobile.adapter;

import android.view.View;

import galvonia.wolwal.mobile.f.PagerState;

class ContentSelectClickListener implements View.OnClickListener {
	final ContentAdapter owner;

	ContentSelectClickListener(ContentAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.selectedPosition = (Integer) v.getTag();
		// A link tapped in the row is written back into this row on return.
		PagerState.selectedIndex = owner.selectedPosition;
		owner.notifyDataSetChanged();
	}
}
