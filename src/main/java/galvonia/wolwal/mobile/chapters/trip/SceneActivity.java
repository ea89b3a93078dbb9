/*
 * Scene tab, the first child started by the main ActivityGroup. SceneService loads scenes into a
 * SettingsState, and a SceneListAdapter shows them in an expandable list with a banner ad as
 * footer. Child clicks, favourites and back go to listeners that receive this activity. A back
 * press opens the chapter menu URI built from the parent's pack name and then finishes. onRestart
 * asks the service to refresh and redraws the list only when the state reports a reload.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.ads.AdView;

import galvonia.wolwal.mobile.adapter.SceneListAdapter;
import galvonia.wolwal.mobile.util.AdBannerFactory;
import galvonia.wolwal.mobile.f.SettingsState;
import galvonia.wolwal.mobile.service.SceneService;

/**
 * 加载用户选择翻册的场景页面
 */
public class SceneActivity extends Activity {

	SettingsState sceneState = new SettingsState();

	private SceneListAdapter adapter;

	private SceneService controller;
	
	private AdView adView;

	@Override
	public void onBackPressed() {
		
		String uriString =  String.format("wolwal-chapter-%s://menu/?packname=%s",
                ((MainPageActivity) getParent()).getPackName(), "trip");
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uriString)));
        
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scene_page);

		this.sceneState.setContext(this);
				
		controller = new SceneService(this.sceneState);
		controller.loadScenes();

		// Non-empty text after loading is only logged; the page is still built.
		if (!this.sceneState.getText().equals("")) {
			Log.e("SceneActivity", this.sceneState.getText());
		}

		this.adapter = new SceneListAdapter(this.sceneState);

		ExpandableListView sceneListView = (ExpandableListView) findViewById(R.id.scene_listview);

		View footer =  getLayoutInflater().inflate(R.layout.ad_view, null);
		LinearLayout layout = (LinearLayout)footer.findViewById(R.id.ll_ad);
		adView = AdBannerFactory.createBannerAd(this);
		layout.addView(adView);
		// The footer is added before setAdapter, which older ListView versions require.
		sceneListView.addFooterView(footer);
		
		sceneListView.setAdapter(this.adapter);
		// A hint of 0 turns off the solid cache colour, so the background shows through while
		// scrolling.
		sceneListView.setCacheColorHint(0);

		sceneListView
				.setOnChildClickListener(new SceneChildClickListener(this));

		ImageButton favourite = (ImageButton) findViewById(R.id.favorites_img);
		favourite.setOnClickListener(new SceneFavouriteListener(this));

		ImageButton back = (ImageButton) findViewById(R.id.back_img);
		back.setOnClickListener(new SceneBackListener(this));
	}

	@Override
	protected void onDestroy() {
		// adView is null if onCreate never reached the banner creation.
		if (adView != null) 
			adView.destroy();
		super.onDestroy();
	}
	/**
	 * 重新加载场景对象
	 */
	@Override
	protected void onRestart() {
		// Reloads scenes when the user returns; the list refreshes only when they were reloaded.
		controller.refresh();

		this.sceneState.getText().equals("");

		// notifyDataSetChanged runs only when refresh reported that the scenes were reloaded.
		if (this.sceneState.isReloaded())
			this.adapter.notifyDataSetChanged();
			
		super.onRestart();
	}
}
