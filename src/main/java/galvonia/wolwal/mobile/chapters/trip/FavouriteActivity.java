/*
 * Shows the saved favourites as a list. FavouriteLoader fills a ListDetailState. If that leaves a
 * message text, it is toasted and no list is set up. Otherwise the header gets the row count, an
 * ad footer is added when there are rows, and a FavouriteAdapter is bound. Static flags on
 * PagerState and ListDetailState, set on other screens, decide whether onRestart reloads and
 * onResume re-sorts. The back and feedback actions swap views inside the parent MainPageActivity's
 * animator.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.app.Activity;
import android.app.ActivityGroup;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewAnimator;

import com.google.ads.AdView;

import java.util.Map;

import galvonia.wolwal.mobile.adapter.FavouriteAdapter;
import galvonia.wolwal.mobile.dao.ParamDao;
import galvonia.wolwal.mobile.model.ChapterLink;
import galvonia.wolwal.mobile.f.ListDetailState;
import galvonia.wolwal.mobile.f.PagerState;
import galvonia.wolwal.mobile.service.FavouriteLoader;
import galvonia.wolwal.mobile.util.AdBannerFactory;

public class FavouriteActivity extends Activity {

	/**
	 * Rows are map entries whose values are ChapterLink objects. The state also keeps the header
	 * view and the adapter.
	 */
	ListDetailState favouriteState = new ListDetailState();
	private FavouriteLoader favouriteLoader;
	/**
	 * Stays null when the load returned a message or found no rows, hence the null check in
	 * onDestroy.
	 */
	private AdView adView;

	private void registerContextMenu(ListView favouritesList) {
		favouritesList.setOnCreateContextMenuListener(new FavouriteContextMenuListener(this));
	}

	@Override
	public void onBackPressed() {
		// The return tab is both a class simple name in this package and the local activity id,
		// for example "ContentActivity".
		MainPageActivity parent = ((MainPageActivity) this.getParent());
		ViewAnimator output = (ViewAnimator) parent.getWindow().findViewById(R.id.animator);
		try {
			Intent intent = new Intent(this, Class.forName(String.format("%s.%s",
					"galvonia.wolwal.mobile.chapters.trip", parent.getFavouriteReturnTab())));
			Window window = parent.getLocalActivityManager().startActivity(parent.getFavouriteReturnTab(),
					intent);
			// If the class is not found, the method returns before this point and the current view
			// stays shown.
			output.removeView(output.getCurrentView());
			output.addView(window.getDecorView(), 0);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			return;
		}
		output.setDisplayedChild(0);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// For item 0, the primary detail is resolved against paramMap and the secondary detail
		// against linkMap. The primary title becomes the content id.
		AdapterView.AdapterContextMenuInfo info = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		switch (item.getItemId()) {
		case 0:

			StringBuilder msg = new StringBuilder(getText(R.string.B0052));
			String str = ((ChapterLink) ((Map.Entry) favouriteState.getRows().get(info.position)).getValue())
					.getPrimary().getDetail();
			msg.append("\n").append(ParamDao.resolvePlaceholders(str, ParamDao.paramMap))
					.append("\n");
			msg.append(ParamDao.resolvePlaceholders(((ChapterLink) ((Map.Entry) favouriteState.getRows()
					.get(info.position)).getValue()).getSecondary().getDetail(), ParamDao.linkMap));
			String contentId = ((ChapterLink) ((Map.Entry) favouriteState.getRows().get(info.position)).getValue())
					.getPrimary().getTitle();

			((MainPageActivity) this.getParent()).setFeedbackReturnTab("FavouriteActivity", 0);
			ViewAnimator output = (ViewAnimator) ((ActivityGroup) this.getParent()).getWindow()
					.findViewById(R.id.animator);

			Intent intent = new Intent(FavouriteActivity.this, FeedbackActivity.class);
			intent.putExtra("content_feedback", msg.toString());
			intent.putExtra("content_id", contentId);

			// CLEAR_TOP is set so FeedbackActivity starts again with the new extras.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			Window window = ((ActivityGroup) this.getParent()).getLocalActivityManager()
					.startActivity("FeedbackActivity", intent);

			output.removeView(output.getCurrentView());
			output.addView(window.getDecorView());
			output.setDisplayedChild(0);
		}

		return super.onContextItemSelected(item);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favourite_page);

		this.favouriteState.setContext(this);
		this.favouriteLoader = new FavouriteLoader(this.favouriteState);
		// A non-empty text after loading means an error message, and the list is not built.
		this.favouriteLoader.load();

		if (!this.favouriteState.getText().equals("")) {
			Toast.makeText(this, this.favouriteState.getText(), Toast.LENGTH_SHORT).show();
			this.favouriteState.setText("");
		} else {
			ListView favouritesList = (ListView) findViewById(R.id.favourite_list);
			TextView txt_tab = (TextView) findViewById(R.id.txt_tab);
			if (favouriteState.getRows().size() > 0) {
				// The count is appended to the header text. For example, 3 rows turn the header
				// into its text followed by "(3)".
				txt_tab.setText(new StringBuilder(txt_tab.getText().toString())
						.append(String.format("(%d)", favouriteState.getRows().size())).toString());
				// Footer view holding the ad banner
				View adview = getLayoutInflater().inflate(R.layout.ad_view, null);
				LinearLayout tll = (LinearLayout) adview.findViewById(R.id.ll_ad);
				// A banner is created only when there are rows.
				adView = AdBannerFactory.createBannerAd(this);
				tll.addView(adView);
				// Add the AdView to the footer of the ListView
				favouritesList.addFooterView(adview);
			}
			// The header view is kept so onResume can rewrite the count.
			favouriteState.setEmptyView(txt_tab);
			FavouriteAdapter adapter = new FavouriteAdapter(favouriteState);
			favouritesList.setAdapter(adapter);
			// The adapter is stored in the state. A non-null detail tells onResume that the list
			// exists.
			favouriteState.setDetail(adapter);

			favouritesList.setOnItemClickListener(new FavouriteItemClickListener(this));

			ImageButton backBtn = (ImageButton) findViewById(R.id.back_img);
			backBtn.setOnClickListener(new FavouriteBackClickListener(this));

			this.registerContextMenu(favouritesList);
		}
	}

	@Override
	protected void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// PagerState.linkKey is static, so a non-empty key set on another screen triggers a reload
		// here.
		if (!PagerState.linkKey.equals("")) {
			// refresh may set a message text, which is toasted once and then cleared.
			this.favouriteLoader.refresh();

			if (!this.favouriteState.getText().equals("")) {
				Toast.makeText(this, this.favouriteState.getText(), Toast.LENGTH_SHORT).show();
				this.favouriteState.setText("");
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// A static flag shared with other screens. Rows are re-sorted, the label is rebuilt from
		// B0018, e.g. "(5)" for 5 rows, and the flag is reset so this runs once. A screen whose
		// load failed has no list to refresh.
		if (ListDetailState.loading && favouriteState.getDetail() != null) {
			this.favouriteLoader.sortAndShow();
			this.favouriteState.getEmptyView().setText(
					new StringBuilder(this.getText(R.string.B0018).toString()).append(
							String.format("(%d)", favouriteState.getRows().size())).toString());
			favouriteState.getDetail().notifyDataSetChanged();
			ListDetailState.loading = false;
		}
	}
}
