/*
 * Passes the tapped row's position to ParamActivity's controller through applyEntry, then finishes
 * the activity. Unlike the language pickers, it does not skip the already selected row.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.view.View;
import android.widget.AdapterView;

class ParamItemClickListener implements AdapterView.OnItemClickListener {

    final ParamActivity activity;

    ParamItemClickListener(final ParamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.controller.applyEntry(position);
        activity.finish();
    }
}
