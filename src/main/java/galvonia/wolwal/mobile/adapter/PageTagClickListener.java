package galvonia.wolwal.mobile.adapter;

import android.view.View;

import galvonia.wolwal.mobile.f.PagerState;

class PageTagClickListener implements View.OnClickListener {
	final PageAdapter2 adapter;
	
	PageTagClickListener(PageAdapter2 adapter) {
		this.adapter=adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.selectedPosition=(Integer)v.getTag();
		PagerState.selectedIndex=adapter.selectedPosition;
		adapter.host.getAdapter().notifyDataSetChanged();
	}
}
