/*
 * Holds a group row's icon, text and arrow views, along with the SceneListAdapter that created it.
 */
package galvonia.wolwal.mobile.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class SceneViewHolder {
	public TextView textView;
	public ImageView iconView;
	public ImageView arrowView;
	final SceneListAdapter owner;

	SceneViewHolder(SceneListAdapter owner) {
		this.owner = owner;
	}
}
