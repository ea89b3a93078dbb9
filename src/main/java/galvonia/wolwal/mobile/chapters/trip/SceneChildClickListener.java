/*
 * Opens ContentActivity for a tapped scene entry inside the hosting ActivityGroup. It looks up the
 * group's section and the child's item in sceneState's scenes, then puts the section description,
 * the item code and a combined id into intent extras. It starts the activity under the id
 * ContentActivity and swaps its window into the parent's animator.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.app.ActivityGroup;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ViewAnimator;

import galvonia.wolwal.mobile.model.Code;
import galvonia.wolwal.mobile.model.ItemList;

/**
 * @Summary 每個場景child的點擊事件
 */
class SceneChildClickListener implements ExpandableListView.OnChildClickListener{
	
	final SceneActivity activity;
	
	SceneChildClickListener(SceneActivity activity){
		this.activity = activity;
	}
    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPos, int childPos, long id) {
        Intent intent;
        String activityString,sceneId;
        ViewAnimator sub;
        // The scene id joins the section name and the item name with no separator; for example,
        // section food with item 02 gives food02.
        sceneId = ((ItemList) activity.sceneState.getScenes().getSections().get(groupPos)).getName()
                + ((Code) ((ItemList) activity.sceneState.getScenes().getSections().get(groupPos)).getItems().get(childPos)).getName();
        activityString = "ContentActivity";
        sub = (ViewAnimator) ((ActivityGroup) activity.getParent()).getWindow().findViewById(R.id.animator);
        intent = new Intent(activity, ContentActivity.class);

        intent.putExtra("scene_Name", ((ItemList) activity.sceneState.getScenes().getSections().get(groupPos)).getDescription());
        intent.putExtra("scene_S_Name",
                ((Code) ((ItemList) activity.sceneState.getScenes().getSections().get(groupPos)).getItems().get(childPos)).getCode());
        intent.putExtra("scene_Id", sceneId);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Window mapIntent = ((ActivityGroup) activity.getParent()).getLocalActivityManager().startActivity(activityString, intent);
        sub.removeView(sub.getCurrentView());
        // The view is appended, so displaying child 0 shows it only when the removed view was the
        // animator's sole child.
        sub.addView(mapIntent.getDecorView());
        sub.setDisplayedChild(0);
        // Returning false reports the click to the list view as not consumed.
        return false;
    }
}
