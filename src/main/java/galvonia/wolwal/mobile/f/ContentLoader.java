/*
 * Bundles a Context, a ProgressBar, a list of SectionInfo items and a StorageListAdapter. Unlike
 * the state classes, it does not extend BaseState, so it has no count or text.
 */
package galvonia.wolwal.mobile.f;

import android.content.Context;
import android.widget.ProgressBar;

import galvonia.wolwal.mobile.adapter.StorageListAdapter;
import galvonia.wolwal.mobile.model.SectionInfo;

import java.util.ArrayList;
import java.util.List;

public class ContentLoader {

    private Context context;
    private ProgressBar spinner;
    /**
     * Starts as an empty list, so getItems returns a non-null list unless setItems is given null.
     */
    private List<SectionInfo> items = new ArrayList();
    private StorageListAdapter loader;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSpinner(ProgressBar spinner) {
        this.spinner = spinner;
    }

    public void setLoader(StorageListAdapter loader) {
        this.loader = loader;
    }

    /**
     * Takes a raw List and stores it without checking element types, so callers must pass only
     * SectionInfo elements.
     */
    public void setItems(List items) {
        this.items = items;
    }

    public StorageListAdapter getLoader() {
        return loader;
    }

    public ProgressBar getSpinner() {
        return spinner;
    }

    public List<SectionInfo> getItems() {
        return items;
    }
}
