/*
 * Hosts the scene, language, search and more tabs as child activities of one ActivityGroup, each
 * shown as its window's decor view inside a ViewAnimator. onCreate starts the license check,
 * registers a connectivity receiver, reads the packname query parameter from the launching URI and
 * starts an AssetInstaller. It then builds the tab bar with the scene tab already running.
 * navState holds the tab buttons, the current button, the switcher and the tabs that favourites
 * and feedback return to, and child activities reach it through the public setters and getters.
 * onDestroy releases the receiver and license checker that onCreate set up.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.widget.ViewAnimator;

import galvonia.wolwal.mobile.util.LicenseHandler;
import galvonia.wolwal.mobile.f.NavigationBar;
import galvonia.wolwal.mobile.receiver.NetworkChangeListener;
import galvonia.wolwal.mobile.receiver.NetworkInfoReceiver;
import galvonia.wolwal.mobile.service.AssetInstaller;
import galvonia.wolwal.mobile.widget.ImageTextButton;

/**
 * 根据用户选择的（翻册）内容加载所有交互页面
 * 
 */
public class MainPageActivity extends ActivityGroup implements
		NetworkChangeListener {
	
	/**
	 * Read from the launching URI's packname query parameter; SceneActivity uses it to build its
	 * back URI.
	 */
	private String packName;
	
	/**
	 * Holds the tab buttons, the tabs that favourites and feedback return to, and the view
	 * switcher for the child pages.
	 */
	NavigationBar navState = new NavigationBar();

	/**
	 * Created and initialised in onCreate, and destroyed in onDestroy.
	 */
	LicenseHandler licenseChecker;
	
	private NetworkInfoReceiver networkReceiver;
	
	LocalActivityManager activityManager;

	/**
	 * Each tag must match the id used to start that tab's activity. The scene button starts as the
	 * current one.
	 */
	private void setupTabs() {
		this.navState.setSceneButton( ((ImageTextButton) findViewById(R.id.btn_home)));
		this.navState.setLangButton(  ((ImageTextButton) findViewById(R.id.btn_collect)));
		this.navState.setSearchButton( ((ImageTextButton) findViewById(R.id.btn_tool)));
		this.navState.setMoreButton(  ((ImageTextButton) findViewById(R.id.btn_more)));

		// One listener serves all four buttons; it can tell them apart by the index tags set next.
		MainTabClickListener tabListener = new MainTabClickListener(this);

		this.navState.getSceneButton().setIndexTag("SceneActivity");
		this.navState.getSceneButton().setOnClickListener(tabListener);

		this.navState.getLangButton().setIndexTag("LangActivity");
		this.navState.getLangButton().setOnClickListener(tabListener);

		this.navState.getSearchButton().setIndexTag("SearchActivity");
		this.navState.getSearchButton().setOnClickListener(tabListener);

		this.navState.getMoreButton().setIndexTag("MoreActivity");
		this.navState.getMoreButton().setOnClickListener(tabListener);

		// 第一张标签页选中，设置默认标题和底导航条也默认选中首页按钮
		this.navState.getSceneButton().setChecked(true);

		// Keeps the current button in step with the button just marked checked.
		navState.setCurrentButton( navState.getSceneButton());

		this.navState.setSwitcher(  ((ViewAnimator) findViewById(R.id.animator)));

		// start in first activity, rather than done Android-style
		activityManager = this.getLocalActivityManager();
		// The id "SceneActivity" must match the tag set on the scene button above.
		Intent initialIntent = new Intent(this, SceneActivity.class);
		// Started here directly rather than through the tab listener, so the scene tab is running
		// before any tab is clicked.
		activityManager.startActivity("SceneActivity", initialIntent);
		
		// The child's decor view becomes the switcher's only child so far, index 0, which the next
		// line displays.
		this.navState.getSwitcher().addView(activityManager.getActivity("SceneActivity").getWindow()
				.getDecorView());
		this.navState.getSwitcher().setDisplayedChild(0);
	}
	
	@Override
	public void onNetworkChanged() {
	}
	
	/**
	 * The tab that favourites returns to; setFeedbackReturnTab sets the one feedback returns to.
	 */
	public void setFavouriteReturnTab(String taskId, int index) {
		this.navState.setFavouriteReturnTab(taskId);
		// Both return-tab setters write the same selected-tab value, so the later call wins.
		this.navState.setSelectedTab(index);
	}
	
	public String getPackName() {
		return packName;
	}
	
	public void setFeedbackReturnTab(String taskId, int index) {
		this.navState.setFeedbackReturnTab(taskId);
		this.navState.setSelectedTab(index);
	}

	public String getFavouriteReturnTab() {
		return this.navState.getFavouriteReturnTab();
	}

	public String getFeedbackReturnTab() {
		return this.navState.getFeedbackReturnTab();
	}
	
	@Override
	public void onBackPressed() {
		// Back is forwarded to the current child activity. Lang, More and Search click the home
		// button, and Scene opens the chapter menu URI.
		LocalActivityManager activity = this.getLocalActivityManager();
		activity.getCurrentActivity().onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_page);

		licenseChecker = new LicenseHandler(this);
		licenseChecker.initLicenseChecker();
		
		networkReceiver = new NetworkInfoReceiver(this);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		// Paired with unregisterReceiver in onDestroy.
		registerReceiver(networkReceiver, intentFilter);
		
		// The launching intent must carry a data URI; without one getData returns null and this
		// line throws.
		packName = getIntent().getData().getQueryParameter("packname");

		AssetInstaller task = new AssetInstaller(this);
		task.start();

		// Runs after setContentView because it looks up the tab buttons and the animator in
		// main_page.
		setupTabs();
	}

	/** 加载未授权提示对话框 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// We have only one dialog.
		return new AlertDialog.Builder(this)
				.setCancelable(false)
				.setTitle(R.string.unlicensed_dialog_title)
				.setMessage(R.string.unlicensed_dialog_body)
				.setPositiveButton(R.string.buy_button,
						new BuyDialogClickListener(this))
				.setNeutralButton(R.string.retry_button,
						new RetryDialogClickListener(this))
				.setNegativeButton(R.string.quit_button,
						new FinishDialogListener(this)).create();
	}

	/**
	 * 注销系统服务
	 */
	@Override
	protected void onDestroy() {
		// The receiver and license checker are released after the superclass teardown.
		super.onDestroy();
		
		unregisterReceiver(networkReceiver);
		
		licenseChecker.destroyChecker();
	}
}
