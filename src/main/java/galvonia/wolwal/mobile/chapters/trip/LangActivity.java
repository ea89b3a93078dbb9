/*
 * Language menu tab hosted inside the main ActivityGroup. A single LangMenuClickListener serves
 * the header back and favourites buttons and the four list rows, so telling the clicked views
 * apart is left to that listener.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.app.Activity;
import android.app.ActivityGroup;
import android.os.Bundle;
import android.widget.ImageButton;

import galvonia.wolwal.mobile.widget.ImageTextButton;
import galvonia.wolwal.mobile.widget.ListItemButton;

/**
 * 加载语言页面
 */
public class LangActivity extends Activity {

	@Override
	public void onBackPressed() {
		// Back does not close this activity: it clicks the parent's home tab button. This requires
		// the parent to be an ActivityGroup whose window contains btn_home, or the cast fails.
		ActivityGroup activities = (ActivityGroup) getParent();
		((ImageTextButton) activities.getWindow().findViewById(R.id.btn_home)).performClick();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.lang_page);

		LangMenuClickListener itemEvent = new LangMenuClickListener(this);

		ImageButton back = (ImageButton) findViewById(R.id.back_img);
		back.setOnClickListener(itemEvent);
		ImageButton favourite = (ImageButton) findViewById(R.id.favorites_img);
		favourite.setOnClickListener(itemEvent);

		ListItemButton langPack = (ListItemButton) findViewById(R.id.lang_packge);
		langPack.setOnClickListener(itemEvent);

		ListItemButton browse = (ListItemButton) findViewById(R.id.more_store_manage);
		browse.setOnClickListener(itemEvent);

		ListItemButton nativeLang = (ListItemButton) findViewById(R.id.lang_native_set);
		nativeLang.setOnClickListener(itemEvent);

		ListItemButton objLang = (ListItemButton) findViewById(R.id.lang_obj_set);
		objLang.setOnClickListener(itemEvent);
	}
}
