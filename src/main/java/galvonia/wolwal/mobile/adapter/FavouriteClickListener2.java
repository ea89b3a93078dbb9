package galvonia.wolwal.mobile.adapter;

import android.view.View;

class FavouriteClickListener2 implements View.OnClickListener {
	final PageAdapter2 adapter;
	FavouriteClickListener2(PageAdapter2 adapter){
		this.adapter=adapter;
	}
	
	@Override
	public void onClick(View v) {
		adapter.toggleBookmark((Integer)v.getTag());
	}
}
