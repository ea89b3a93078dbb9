/*
 * Drives a two-level list from a SettingsState: the groups are the sections of its scenes and the
 * children are each section's items. Every method reads source.getScenes() again, so what is shown
 * follows the current state. Group rows keep their views in a SceneViewHolder stored as the row's
 * tag, while child rows look up their single text view on each call. The group icon comes from an
 * asset path built from the section name, and the arrow shows whether the group is open.
 */
package galvonia.wolwal.mobile.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import galvonia.wolwal.mobile.util.ResourceHelper;
import galvonia.wolwal.mobile.chapters.trip.R;
import galvonia.wolwal.mobile.f.SettingsState;

/**
 * Adapter for Scenes
 * 
 */
public class SceneListAdapter extends BaseExpandableListAdapter {

	private SettingsState source;

	public SceneListAdapter(SettingsState source) {
		this.source = source;
	}

	public Object getChild(int groupPosition, int childPosition) {
		// Groups are the sections of source's scenes, and children are each section's items.
		return source.getScenes().getSections().get(groupPosition).getItems()
				.get(childPosition);
	}

	/**
	 * Ids are plain positions, with the child id counted within its own group.
	 */
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = LayoutInflater.from(source.getContext()).inflate(
					R.layout.scene_page_member_childitem, null);
		}
		TextView textView = (TextView) view.findViewById(R.id.child_text);
		// A child row shows only its item's code.
		textView.setText(source.getScenes().getSections()
				.get(groupPosition).getItems().get(childPosition).getCode());
		return view;
	}

	public int getChildrenCount(int groupPosition) {
		return source.getScenes().getSections().get(groupPosition).getItems()
				.size();
	}

	public Object getGroup(int groupPosition) {
		return source.getScenes().getSections().get(groupPosition);
	}

	public int getGroupCount() {
		return source.getScenes().getSections().size();
	}

	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		SceneViewHolder mHolder;
		if (convertView == null) {
			mHolder = new SceneViewHolder(this);
			convertView = LayoutInflater.from(source.getContext()).inflate(
					R.layout.scene_page_member_listview, null);
			mHolder.iconView = (ImageView) convertView
					.findViewById(R.id.scene_ico);
			mHolder.textView = (TextView) convertView
					.findViewById(R.id.scene_text);
			mHolder.arrowView = (ImageView) convertView
					.findViewById(R.id.scene_arrow);
			// Reuse at 325 depends on this tag: a recycled group view is expected to carry a
			// SceneViewHolder.
			convertView.setTag(mHolder);
		} else {
			mHolder = (SceneViewHolder) convertView.getTag();
		}
		// For a section named "food" the path becomes "wolwal/images/scene/trip_food.png"; the
		// "trip" part is fixed.
		String iconPath = String.format("wolwal/images/scene/%s_%s.png",
				"trip", source.getScenes()
						.getSections().get(groupPosition).getName());
		mHolder.iconView.setImageBitmap(ResourceHelper
				.loadAssetBitmap(iconPath));

		mHolder.textView.setText(source.getScenes().getSections()
				.get(groupPosition).getDescription());
		// Both branches set the arrow, so a reused row always shows the expansion state of its new
		// group.
		if (isExpanded) {
			mHolder.arrowView.setImageResource(R.drawable.arrowdown);
		} else {
			mHolder.arrowView.setImageResource(R.drawable.arrowright);
		}
		return convertView;
	}

	/**
	 * Declares that ids stay tied to their items even though they are derived from positions.
	 */
	public boolean hasStableIds() {
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
