/*
 * Shows a four-page guide in a ViewPager, with one dot indicator for each page in a row below.
 * Page images are looked up by the names g_0 to g_3. Only the last page's image gets a click
 * listener, GuideBackClickListener. GuidePageChangeListener receives this activity and the
 * indicators array.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import galvonia.wolwal.mobile.adapter.PageAdapter;
import galvonia.wolwal.mobile.util.ResourceHelper;

public class GuideActivity extends Activity {

	/**
	 * One indicator for each page. Index 0 starts with the focused drawable.
	 */
	ImageView[] indicators;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_page);
		ViewPager pager = (ViewPager) findViewById(R.id.vPager);
		ViewGroup group = (ViewGroup) findViewById(R.id.viewGroup);

		List<View> pageViews = new ArrayList<View>();
		// The four page images are looked up by name, g_0 to g_3.
		for (int i = 0; i < 4; i++) {
			View pageView = getLayoutInflater().inflate(R.layout.help_page_view, null);
			ImageView imageView = (ImageView) pageView.findViewById(R.id.imageView1);
			String resName = "g_" + i;

			imageView.setImageResource(ResourceHelper.getChapterId(resName));
			if (i == 3) {
				imageView.setOnClickListener(new GuideBackClickListener(this));
			}

			pageViews.add(pageView);
		}

		indicators = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			ImageView imageView = new ImageView(this);
			// The size and padding are raw pixel values, not dp.
			imageView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			imageView.setPadding(20, 0, 20, 0);
			indicators[i] = imageView;
			// Only the first dot starts focused, matching setCurrentItem(0) below.
			if (i == 0) {
				indicators[i].setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				indicators[i].setBackgroundResource(R.drawable.page_indicator);
			}
			group.addView(indicators[i]);
		}

		PageAdapter pagerAdapter = new PageAdapter(pageViews);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(new GuidePageChangeListener(this));
		pager.setCurrentItem(0);
	}
}
