/*
 * Shows a five-page swipeable help guide, with a row of dot indicators under the pager. onCreate
 * inflates one page per image, named h_0 through h_4, and builds one indicator per page with only
 * the first marked focused. It then hands the pages to a PageAdapter and a HelpPageChangeListener
 * that receives this activity. The indicators array is package-private, so listeners in this
 * package that hold the activity can reach it.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import galvonia.wolwal.mobile.adapter.PageAdapter;
import galvonia.wolwal.mobile.util.ResourceHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 加载帮助页面
 */
public class HelpActivity extends Activity {

	/** 进度指示符 */
	ImageView[] indicators;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_page);

		ViewPager viewPager = (ViewPager) findViewById(R.id.vPager);
		// 底部所有滑动的小圆点
		ViewGroup group = (ViewGroup) findViewById(R.id.viewGroup);

		// 内容集合
		List<View> views = new ArrayList<View>();

		// Five pages, so i runs 0 to 4 and the image names are h_0 to h_4; changing the count also
		// means moving the i == 4 check below to the new last page.
		for (int i = 0; i < 5; i++) {
			View v = getLayoutInflater().inflate(R.layout.help_page_view, null);
			ImageView image = (ImageView) v.findViewById(R.id.imageView1);
			image.setImageResource(ResourceHelper.getChapterId("h_" + i));

			// Only the last page's image gets a click listener, so the guide is left by tapping
			// its final image.
			if (i == 4) {
				image.setOnClickListener(new HelpBackClickListener(this));
			}

			views.add(v);
		}

		// 初始化指示符（不选中状态）
		indicators = new ImageView[views.size()];

		// One indicator per page, so indicators.length equals views.size() and page index i
		// matches indicator i.
		for (int i = 0; i < views.size(); i++) {
			ImageView imageView = new ImageView(this);
			imageView.setLayoutParams(new ViewGroup.LayoutParams(20, 20));

			imageView.setPadding(20, 0, 20, 0);

			indicators[i] = imageView;

			// 初始化，第一个聚焦
			if (i == 0) {
				indicators[i]
						.setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				indicators[i]
						.setBackgroundResource(R.drawable.page_indicator);
			}

			// 把所有的指示符加入容器内
			group.addView(indicators[i]);
		}


		viewPager.setAdapter(new PageAdapter(views));
		viewPager.setOnPageChangeListener(new HelpPageChangeListener(this));
		// 设置默认开启的页面为第一个页面
		viewPager.setCurrentItem(0);

	}

}
