/*
 * Makes one button both start and cancel a search, depending on searchState's idle flag. A tap
 * while busy marks the current SearchTask as cancelled and sets the state to idle. A tap while
 * idle checks the text length, hides the keyboard and runs a new SearchTask that reports into
 * searchState.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import galvonia.wolwal.mobile.service.SearchTask;

/**
 * 点击查询后,并开始搜索
 */
class SearchButtonListener implements View.OnClickListener {

    final SearchActivity activity;

    SearchButtonListener(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!activity.searchState.isIdle()) {
            activity.resultController.setCancelled(true);
            activity.searchState.setIdle(true);
        } else {
            View searchFocus;
            // At least two characters are required; for example, a only shows T0020, while ab is
            // searched.
            if (activity.searchState.getSearchField().getText().length() < 2) {
                Toast.makeText(activity, activity.getText(R.string.T0020), Toast.LENGTH_SHORT).show();
            } else {
                // 開始查詢前隱藏鍵盤
                searchFocus = activity.getCurrentFocus();
                if (searchFocus != null) {
                    ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(searchFocus
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // The old results are cleared and the state is marked busy before the task starts,
                // so a later tap reaches the cancel branch with resultController already assigned.
                activity.searchState.getResults().clear();
                activity.searchState.setIdle(false);
                // Each search uses a new task object, which receives the scene ids and the entered
                // text.
                activity.resultController = new SearchTask();
                activity.resultController.setView(activity.searchState);
                activity.resultController.execute(activity.searchState.getSceneIds(), activity.searchState.getSearchField().getText().toString());
            }
        }
    }

}
