/*
 * Shows a scene's content as swipeable pages, one for each native item group, with a radio-button
 * tab strip above a ViewPager. onCreate sizes the two titles, then has ContentUpdater fill the
 * shared PagerState. If that leaves a message text, the message is toasted and no tabs or pages
 * are built. Otherwise setupTabs creates, for each group, a tab, a list page with an ad footer and
 * a ContentAdapter. The PagerState is handed to each adapter, and the listeners receive this
 * activity. Going back and opening feedback both swap views inside the parent ActivityGroup's
 * animator.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.google.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import galvonia.wolwal.mobile.adapter.ContentAdapter;
import galvonia.wolwal.mobile.adapter.PageAdapter;
import galvonia.wolwal.mobile.dao.ParamDao;
import galvonia.wolwal.mobile.model.ItemGroup;
import galvonia.wolwal.mobile.model.PageInfo;
import galvonia.wolwal.mobile.f.ListDetailState;
import galvonia.wolwal.mobile.f.PagerState;
import galvonia.wolwal.mobile.service.ContentUpdater;
import galvonia.wolwal.mobile.util.AdBannerFactory;
import galvonia.wolwal.mobile.util.ResourceHelper;

public class ContentActivity extends Activity {

	/**
	 * Smallest tab width in pixels, converted from 100dp in setupTabs.
	 */
	private int tabMinWidth;
	/**
	 * Pixel width of each tab, in tab order, as set on its button; sumTabWidths reads from it.
	 */
	List<Integer> tabWidths;
	/**
	 * State shared with the updater, the adapters and the listeners: groups, tabs, pager, page
	 * index and message text.
	 */
	PagerState contentState = new PagerState();
	private ContentUpdater contentLoader;
	/**
	 * Every banner created in setupTabs, kept so onDestroy can destroy each one.
	 */
	private List<AdView> adViews = new ArrayList<AdView>();

	// Total width of the tabs before the given index.
	int sumTabWidths(int count) {
		int sum = 0;
		// count must not exceed the number of tabs built. For example, widths 120, 100 and 150
		// with count 2 give 220.
		for (int c = 0; c < count; c++) {
			sum += ((Integer) tabWidths.get(c)).intValue();
		}
		return sum;
	}

	/**
	 * Must run after the updater has filled the native groups, because one tab and one page are
	 * built for each group.
	 */
	private void setupTabs() {
		contentState.setTabGroup((RadioGroup) findViewById(R.id.radioGroup));
		contentState.setTabs(new ArrayList<RadioButton>());
		contentState.setAdapters(new ArrayList<ContentAdapter> ());

		List<View> pageViews = new ArrayList<View>();
		LayoutInflater inflater = getLayoutInflater();
		// Both sizes are given in dp and converted to pixels for the current screen density.
		this.tabMinWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100,
				getResources().getDisplayMetrics());
		int tabHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 35,
				getResources().getDisplayMetrics());
		this.tabWidths = new ArrayList();

		for (int p = 0; p < contentState.getNativeGroups().size(); p++) {
			ItemGroup current = (ItemGroup) contentState.getNativeGroups().get(p);

			RadioButton button = (RadioButton) inflater.inflate(
					R.layout.content_page_tab_radiobtn, null, false);
			// The button id equals the group index p, so a checked id lines up with the matching
			// page and adapter index.
			button.setId(p);
			button.setText(((ItemGroup) current).getTitle());

			// A tab is as wide as its title text but never narrower than tabMinWidth. For example,
			// a title measuring 60px at a 150px minimum gets 150px.
			int width = (int) button.getPaint().measureText(((ItemGroup) current).getTitle());
			if (width < this.tabMinWidth) {
				width = this.tabMinWidth;
			}
			this.tabWidths.add(width);
			button.setWidth(width);
			button.setHeight(tabHeight);
			contentState.getTabs().add(button);
			contentState.getTabGroup().addView(button);

			View listView = inflater.inflate(R.layout.content_page, null);
			ListView listViewWithContent = (ListView) listView.findViewById(R.id.statements_listView);
			// Footer view holding the ad banner
			View adview = getLayoutInflater().inflate(R.layout.ad_view, null);
			LinearLayout tll = (LinearLayout) adview.findViewById(R.id.ll_ad);
			AdView adView = AdBannerFactory.createBannerAd(this);
			adViews.add(adView);
			tll.addView(adView);
			listViewWithContent.addFooterView(adview);
			// Each adapter gets the shared state and its page index p, so it reads only its own
			// group.
			ContentAdapter listAdapter = new ContentAdapter(contentState, p);
			listViewWithContent.setAdapter(listAdapter);
			listViewWithContent.setOnItemClickListener(new ContentItemClickListener(this));

			pageViews.add(listView);
			contentState.getAdapters().add(listAdapter);
			this.registerContextMenu(listViewWithContent);
		}

		contentState.setTabIndicator((ImageView) findViewById(R.id.img1));
		contentState.setLeftArrow((ImageView) findViewById(R.id.img_tab_left));
		contentState.setRightArrow((ImageView) findViewById(R.id.img_tab_right));
		contentState.setScrollView((HorizontalScrollView) findViewById(R.id.horizontalScrollView));
		contentState.setPager((ViewPager) findViewById(R.id.vPager));
		// pageViews was filled in the same order as tabs and adapters, so page i matches tab i.
		contentState.getPager().setAdapter(new PageAdapter(pageViews));

		// With no groups, no tab is checked and the page index and indicator offset are left as they
		// were.
		if (contentState.getTabs().size() > 0) {
			contentState.getPager().setCurrentItem(0);
			((RadioButton) contentState.getTabs().get(0)).setChecked(true);
			this.contentState.setIndicatorOffset(0.0F);
			this.contentState.setPageIndex(0);
		}

		// The listeners are set only after the first tab is checked.
		this.contentState.getTabGroup().setOnCheckedChangeListener(
				new ContentTabCheckedListener(this));
		this.contentState.getPager().setOnPageChangeListener(new ContentPageChangeListener(this));

		((ImageButton) findViewById(R.id.back_img)).setOnClickListener(new ContentBackListener(this));
		((ImageButton) findViewById(R.id.favorites_img))
				.setOnClickListener(new ContentFavouriteClickListener(this));
	}

	private void registerContextMenu(ListView listViewWithContent) {
		listViewWithContent.setOnCreateContextMenuListener(new ContentContextMenuListener(this));
	}

	/**
	 * The right arrow shows while the tab group extends past the visible right edge. For example,
	 * a 480px view scrolled 0 over a 600px group gives 480 < 600, so the arrow is visible. The
	 * left arrow is not touched here.
	 */
	final void updateTabArrows() {
		if (contentState.getScrollView().getMeasuredWidth() + contentState.getScrollView().getScrollX() < contentState
				.getTabGroup().getWidth()) {
			contentState.getRightArrow().setVisibility(View.VISIBLE);
		} else {
			contentState.getRightArrow().setVisibility(View.GONE);
		}
	}

	@Override
	public void onBackPressed() {
		// Needs the parent to be an ActivityGroup whose window holds the animator. SceneActivity
		// is started under the id "SceneActivity", and its window replaces this page.
		ViewAnimator output = (ViewAnimator) ((ActivityGroup) getParent()).getWindow()
				.findViewById(R.id.animator);

		Intent intent = new Intent(this, SceneActivity.class);
		Window window = ((ActivityGroup) getParent()).getLocalActivityManager().startActivity(
				"SceneActivity", intent);

		// The current view is removed first, so the scene view inserted at index 0 becomes the
		// shown child.
		output.removeView(output.getCurrentView());

		output.addView(window.getDecorView(), 0);
		output.setDisplayedChild(0);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Only menu item 0 is handled. Any other id goes straight to the superclass.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		switch (item.getItemId()) {
		case 0:

			// The feedback text is the B0052 resource, then the native detail, then the
			// object-language detail, each on its own line.
			StringBuilder msg = new StringBuilder(getText(R.string.B0052));
			// info.position indexes both the current page's entries and the object-language group at
			// the same page index, so both lists must have matching positions. The two details are
			// resolved against paramMap and linkMap respectively.
			String str = ((PageInfo) ((ItemGroup) contentState.getNativeGroups().get(
					contentState.getPageIndex())).getEntries().get(info.position)).getDetail();
			msg.append("\n").append(ParamDao.resolvePlaceholders(str, ParamDao.paramMap))
					.append("\n");
			msg.append(ParamDao.resolvePlaceholders(
					((PageInfo) ((ItemGroup) contentState.getObjectGroups().get(contentState.getPageIndex())).getEntries()
							.get(info.position)).getDetail(), ParamDao.linkMap));
			// The native entry's title becomes the content id. FeedbackActivity stores it as its
			// sender name.
			String contentId = ((PageInfo) ((ItemGroup) contentState.getNativeGroups().get(
					contentState.getPageIndex())).getEntries().get(info.position)).getTitle();

			((MainPageActivity) this.getParent()).setFeedbackReturnTab("ContentActivity", 0);

			ViewAnimator output = (ViewAnimator) ((ActivityGroup) this.getParent()).getWindow()
					.findViewById(R.id.animator);

			Intent intent = new Intent(ContentActivity.this, FeedbackActivity.class);
			intent.putExtra("content_feedback", msg.toString());
			intent.putExtra("content_id", contentId);

			// CLEAR_TOP is set so the local activity manager restarts FeedbackActivity with the
			// new extras instead of reusing an older one.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Window window = ((ActivityGroup) this.getParent()).getLocalActivityManager()
					.startActivity("FeedbackActivity", intent);

			output.removeView(output.getCurrentView());
			output.addView(window.getDecorView());
			output.setDisplayedChild(0);
		}

		// The superclass result is returned even after item 0 is handled.
		return super.onContextItemSelected(item);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.content_page_main);
		// The launching intent must carry scene_Name, scene_S_Name and scene_Id. A missing bundle
		// fails on the next lines.
		Bundle extras = getIntent().getExtras();

		TextView titleView = (TextView) findViewById(R.id.scene_title);
		titleView.setText(extras.getString("scene_Name"));

		contentState.setBackButton((ImageView) findViewById(R.id.back_img));
		contentState.setFavouritesButton((ImageView) findViewById(R.id.favorites_img));
		contentState.setTitleView((TextView) findViewById(R.id.content_title));
		contentState.getTitleView().setText(extras.getString("scene_S_Name"));
		contentState.setSceneId(extras.getString("scene_Id"));

		// The context is set before the updater is created, which receives this state.
		contentState.setContext(this);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// The scene title gets at most half of the width left beside the buttons,
		// the content title gets the rest.
		int totalWidth = metrics.widthPixels;
		int btnWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 98,
				getResources().getDisplayMetrics());
		// Subtraction binds tighter than the shift, so this is half the free width. For example,
		// 480px minus 147px gives 333, shifted right once gives 166.
		int sz = totalWidth - btnWidth >> 1;
		int rSz = (int) titleView.getPaint().measureText(titleView.getText().toString());

		// A scene title that fits keeps its natural width, and sz shrinks to that width so the
		// content title gets the rest.
		if (rSz > sz) {
			titleView.setWidth(sz);
		} else {
			sz = rSz;
		}

		// Continuing the example, 480 - 147 - 166 leaves 167px for the content title.
		int lSz = totalWidth - btnWidth - sz;
		// The content title's text is measured with the scene title's paint.
		rSz = (int) titleView.getPaint().measureText(contentState.getTitleView().getText().toString());
		if (rSz > lSz) {
			contentState.getTitleView().setWidth(lSz);
		}

		this.contentLoader = new ContentUpdater(contentState);
		// A non-empty text in the state after this call means no content to show.
		this.contentLoader.update();

		if (!this.contentState.getText().equals("")) {
			Toast.makeText(this, this.contentState.getText(), Toast.LENGTH_SHORT).show();
			this.contentState.setText("");
		} else {
			this.setupTabs();
		}
	}

	@Override
	protected void onDestroy() {
		// one banner for each page that was built
		for (AdView adView : adViews) {
			// Each banner is destroyed before the activity itself is torn down.
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// Assets are reinitialised each time the activity restarts, before favourites are
		// reapplied.
		ResourceHelper.initAssets(this);
		// PagerState.linkKey is static, so state set elsewhere decides whether favourites are
		// reapplied on return.
		if (!PagerState.linkKey.equals("")) {
			this.contentLoader.applyFavourites();

			if (!this.contentState.getText().equals("")) {
				Toast.makeText(this, this.contentState.getText(), Toast.LENGTH_SHORT).show();
				this.contentState.setText("");
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// the tabs are not built when the update returned a message
		if (contentState.getScrollView() == null)
			return;

		updateTabArrows();

		// A static flag set elsewhere. Only the adapter of the current page is refreshed, and the
		// flag is then cleared so the refresh happens once.
		if (ListDetailState.refreshing) {
			((ContentAdapter) contentState.getAdapters().get(contentState.getPageIndex())).notifyDataSetChanged();
			ListDetailState.refreshing = false;
		}
	}

}
