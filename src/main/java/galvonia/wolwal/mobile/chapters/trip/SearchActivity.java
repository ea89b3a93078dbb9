/*
 * Search tab hosted inside the main ActivityGroup. onCreate lets SearchService load into a shared
 * SearchState. With no scene ids the activity finishes; otherwise bindViews wires the search
 * field, the buttons, the results list, its context menu and the header buttons, all through that
 * state. The context menu sends a chosen result to FeedbackActivity by swapping the parent's
 * displayed view. onRestart re-applies terms when a link key is pending. onResume refreshes, then
 * either re-runs the search or redraws the list, and clears the shared ListDetailState.refreshing
 * flag in either case.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import galvonia.wolwal.mobile.adapter.SearchAdapter;
import galvonia.wolwal.mobile.dao.ParamDao;
import galvonia.wolwal.mobile.util.PressColorTouchListener;
import galvonia.wolwal.mobile.util.PressFadeTouchListener;
import galvonia.wolwal.mobile.f.ListDetailState;
import galvonia.wolwal.mobile.f.PagerState;
import galvonia.wolwal.mobile.f.SearchState;
import galvonia.wolwal.mobile.model.PageInfoPair;
import galvonia.wolwal.mobile.service.SearchService;
import galvonia.wolwal.mobile.service.SearchTask;
import galvonia.wolwal.mobile.widget.ImageTextButton;

import java.util.ArrayList;

/**
 * 搜索主题
 */
public class SearchActivity extends Activity {

	/**
	 * Created in onCreate and reused by onRestart and onResume.
	 */
	private SearchService searchController;

	/**
	 * Holds the views, results and adapter; listeners built with this activity read and change it.
	 */
	SearchState searchState = new SearchState();

	SearchTask resultController;

	/**
	 * 根据按钮的id，获取按钮对象，并绑定触发的动作
	 */
	private void bindViews() {
		this.searchState
				.setSearchField(((EditText) findViewById(R.id.search_txt)));
		this.searchState
				.setClearButton(((ImageButton) findViewById(R.id.search_clear)));
		this.searchState
				.setSearchButton(((ImageButton) findViewById(R.id.search_img)));
		this.searchState
				.setProgressBar(((ProgressBar) findViewById(R.id.loading)));
		this.searchState.setHintView((TextView) findViewById(R.id.txt_tab));

		// Starts empty so the adapter and the size check in onResume always have a list to use.
		searchState.setResults(new ArrayList<PageInfoPair>());

		ListView listView = (ListView) findViewById(R.id.favourite_list);
		SearchAdapter suggestionAdapter = new SearchAdapter(this.searchState);
		listView.setAdapter(suggestionAdapter);
		// The same adapter is kept in the state, and onResume refreshes it through the state.
		this.searchState.setAdapter( suggestionAdapter);

		this.searchState.getSearchField().setOnEditorActionListener(
				new SearchEditorActionListener(this));

		this.searchState.getSearchButton().setOnTouchListener(
				new PressFadeTouchListener());
		this.searchState.getSearchButton().setOnClickListener(
				new SearchButtonListener(this));

		this.searchState.getClearButton().setOnTouchListener(
				new PressColorTouchListener());
		this.searchState.getClearButton().setOnClickListener(
				new SearchClearClickListener(this));

		listView.setOnItemClickListener(new SearchItemClickListener(this));

		bindContextMenu(listView);

		ImageButton header_back = (ImageButton) findViewById(R.id.back_img);
		header_back.setOnClickListener(new SearchBackClickListener(this));

		ImageButton favourite = (ImageButton) findViewById(R.id.favorites_img);
		favourite.setOnClickListener(new SearchFavouriteClickListener(this));
	}

	private void bindContextMenu(ListView listView) {
		listView.setOnCreateContextMenuListener(new SearchContextMenuListener(
				this));
	}

	/**
	 * 回退到主菜单页面.
	 */
	@Override
	public void onBackPressed() {
		// Clicking the parent's home button lets the tab listener switch back to the scene tab.
		ActivityGroup activities = (ActivityGroup) getParent();
		((ImageTextButton) activities.getWindow().findViewById(R.id.btn_home)).performClick();
	}
	
	/**
	 * 打开所选列表项的反馈页面
	 */
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// info.position indexes the results list, so that list must match the rows the adapter
		// shows.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item
				.getMenuInfo();

		// Only item id 0 is handled; any other id goes straight to the superclass result.
		switch (item.getItemId()) {
		case 0:

			// The message is the B0052 text, then the first item's detail with placeholders filled
			// from paramMap, then the second item's detail filled from linkMap, each separated by
			// a newline.
			StringBuilder builder = new StringBuilder(getText(R.string.B0052));
			String format = ((PageInfoPair) searchState.getResults().get(info.position))
					.getFirst().getDetail();

			builder.append("\n").append(
					ParamDao.resolvePlaceholders(format,
							ParamDao.paramMap)).append("\n");
			builder.append(ParamDao.resolvePlaceholders(
					                    ((PageInfoPair) searchState.getResults().get(info.position))
											.getSecond().getDetail(), ParamDao.linkMap));
			
			// The first item's title identifies the content for the feedback page.
			String contentId = ((PageInfoPair) searchState.getResults().get(info.position))
					.getFirst().getTitle();
			// 切换到反馈界面
			((MainPageActivity) getParent())
					.setFeedbackReturnTab("SearchActivity", 0);

			// The return tab is set to SearchActivity with index 0 just before this, so feedback
			// knows which tab to come back to.
			ViewAnimator animator = (ViewAnimator) ((ActivityGroup) getParent())
					.getWindow().findViewById(R.id.animator);

			Intent intent = new Intent(SearchActivity.this, FeedbackActivity.class);
			intent.putExtra("content_feedback", builder.toString());
			intent.putExtra("content_id", contentId);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			// Using the fixed id FeedbackActivity with CLEAR_TOP makes the local manager start
			// that activity afresh instead of reusing an earlier one.
			Window window = ((ActivityGroup) getParent()).getLocalActivityManager()
					.startActivity("FeedbackActivity", intent);

			// The current view is removed first so the animator holds one child, and
			// setDisplayedChild(0) then shows the feedback page.
			animator.removeView(animator.getCurrentView());
			animator.addView(window.getDecorView());
			animator.setDisplayedChild(0);

			break;
		}

		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_page);

		this.searchState.setContext(this);

		this.searchController = new SearchService(this.searchState);
		this.searchController.load();

		// An empty scene id list leaves nothing to search, so the activity finishes without
		// binding any views.
		if (this.searchState.getSceneIds().size() == 0) {
			finish();
		} else {
			bindViews();
		}
	}

	@Override
	protected void onPause() {
		// The search field is set only in bindViews, so this depends on bindViews having run.
		this.searchState.getSearchField().clearFocus();
		super.onPause();
	}

	/**
	 * 验证数据更新状态, 如果翻册有新更新，重新加载项目
	 */
	@Override
	protected void onRestart() {
		super.onRestart();

		// Nothing is reloaded unless a link choice is pending.
		if ( PagerState.linkKey.equals(""))  return;
		// Reached only when PagerState.linkKey is non-empty.
		this.searchController.replaceTerms();
		
		if (!searchState.getText().equals("")) {
			Toast.makeText(this, this.searchState.getText(),
					Toast.LENGTH_SHORT).show();
			// The text is cleared after it is shown, so a later restart does not show it again.
			this.searchState.setText("");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
        // Runs on every resume, before the language and refreshing flags below are read.
        this.searchController.refresh();


		// The search is re-run only when the languages changed, the field has at least 2
		// characters and there are results. The shared refreshing flag is cleared in both
		// branches.
		if (this.searchState.isLangChanged()
				&& this.searchState.getSearchField().getText().length() > 1
				&& this.searchState.getResults().size() > 0) {
			// The search is re-run through the search button's click listener, just as a tap would
			// run it. For example, the text ab (length 2) with existing results qualifies, while a
			// single character does not.
			this.searchState.getSearchButton().performClick();
			this.searchState.setLangChanged(false);
			ListDetailState.refreshing = false;
		} else if (ListDetailState.refreshing) {
			// Only redraws through the adapter stored in the state by bindViews; no new search is
			// run.
			this.searchState.getAdapter().notifyDataSetChanged();
			ListDetailState.refreshing = false;
		}
	}
}
