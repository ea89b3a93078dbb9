/*
 * Switches the main screen to another tab. It moves the checked state from navState's current
 * button to the tapped ImageTextButton and records that button as current. It then removes the
 * switcher's current view and starts the activity named by the button's index tag through
 * activity.activityManager, using that same tag as the id. Finally it adds that activity's window
 * to the switcher and displays it.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.content.Intent;
import android.view.View;

import galvonia.wolwal.mobile.widget.ImageTextButton;

/**
 * Tab Icon Listener
 * 點擊分頁Icon，顯示對應Activity內容。
 */
class MainTabClickListener implements View.OnClickListener {

    final MainPageActivity activity;

    MainTabClickListener(final MainPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.navState.getCurrentButton().setChecked(false);

        ImageTextButton selectedTabStatus = (ImageTextButton) v;

        selectedTabStatus.setChecked(true);

        activity.navState.setCurrentButton(selectedTabStatus);

        // Current View Remove
        activity.navState.getSwitcher().removeView(activity.navState.getSwitcher().getCurrentView());

        try {
            Class<?> nextWindow;

            Intent tabIntent;

            // The class name joins the app package name and the tag; for example, package a.b with
            // tag SceneActivity gives a.b.SceneActivity. An unknown name is only printed, and by
            // then the new button is already checked and the old view already removed.
            nextWindow = Class.forName(String.format("%s.%s", activity.getPackageName(), selectedTabStatus.getIndexTag()));

            tabIntent = new Intent(activity, nextWindow);

            // Start the tab activity through the activity manager
            activity.activityManager.startActivity(selectedTabStatus.getIndexTag(), tabIntent);

            // Show the started activity's window
            activity.navState.getSwitcher().addView(activity.activityManager.getActivity(selectedTabStatus.getIndexTag())
                    .getWindow().getDecorView());

            // Child 0 is the added window only if the removed view was the switcher's sole child,
            // because addView appends.
            activity.navState.getSwitcher().setDisplayedChild(0);

        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }
}
