/*
 * Lets the keyboard's search key act exactly like a tap on the search button, so the same
 * start-or-cancel logic runs; other editor actions are ignored.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

/**
 * EditText(关键字查询)事件 捕捉编辑框的确定按钮动作回车键盘事件 防止小键盘看不到屏幕按钮
 */
class SearchEditorActionListener implements TextView.OnEditorActionListener {

    final SearchActivity activity;

    SearchEditorActionListener(final SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionId) {
            case EditorInfo.IME_ACTION_SEARCH:
            	activity.searchState.getSearchButton().performClick();
                break;
            default:
                break;
        }
        // Returning false leaves the event unconsumed, so the editor's default handling still
        // runs.
        return false;
    }

}
