/*
 * Caches a parameter row's three text views so ParamListAdapter does not look them up again.
 */
package galvonia.wolwal.mobile.adapter;

import android.widget.TextView;

class ParamViewHolder {
	public TextView idView;
	public TextView nativeView;
	public TextView objView;
	final ParamListAdapter owner;

	ParamViewHolder(ParamListAdapter owner) {
		this.owner = owner;
	}
}
