/*
 * More tab hosted inside the main ActivityGroup. One MoreClickListener handles the header back and
 * favourites buttons and the disclaimer, version, feedback and about rows, so it must tell them
 * apart from the clicked view. A back press is routed to the home tab by clicking the parent's
 * btn_home.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.app.Activity;
import android.app.ActivityGroup;
import android.os.Bundle;
import android.widget.ImageButton;

import galvonia.wolwal.mobile.service.UpdateChecker;
import galvonia.wolwal.mobile.widget.ImageTextButton;
import galvonia.wolwal.mobile.widget.ListItemButton;

/**
 * 加载更多页面
 * 
 */
public class MoreActivity extends Activity {
	
	UpdateChecker controller;
	
	@Override
	public void onBackPressed() {
		// Requires an ActivityGroup parent whose window holds btn_home. In MainPageActivity that
		// button is tagged SceneActivity, so this returns to the scene tab.
		ActivityGroup activities = (ActivityGroup) getParent();
		((ImageTextButton) activities.getWindow().findViewById(R.id.btn_home)).performClick();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_page);

		MoreClickListener itemEvent = new MoreClickListener(this);
		
		ImageButton back = (ImageButton) findViewById(R.id.back_img);
		back.setOnClickListener(itemEvent);
		
		ImageButton favourite = (ImageButton) findViewById(R.id.favorites_img);
		favourite.setOnClickListener(itemEvent);
		
		ListItemButton disclaimer = (ListItemButton) findViewById(R.id.more_disclaimer);
		disclaimer.setOnClickListener(itemEvent);
		
		ListItemButton update = (ListItemButton) findViewById(R.id.more_version);
		update.setOnClickListener(itemEvent);
		
		ListItemButton feedback = (ListItemButton) findViewById(R.id.more_feedback);
		feedback.setOnClickListener(itemEvent);
		
		ListItemButton about = (ListItemButton) findViewById(R.id.more_about);
		about.setOnClickListener(itemEvent);
	}
	
}
