/*
 * Bundles a Context, a ProgressBar, a list of BookDetail items and a DownloadPageAdapter. It has
 * the same shape as ContentLoader but different element and adapter types, and it does not extend
 * BaseState.
 */
package galvonia.wolwal.mobile.f;

import android.content.Context;
import android.widget.ProgressBar;

import galvonia.wolwal.mobile.adapter.DownloadPageAdapter;
import galvonia.wolwal.mobile.model.BookDetail;

import java.util.ArrayList;
import java.util.List;

public class LoadState {

    private Context context;
    private ProgressBar spinner;
    /**
     * Starts as an empty list. setItems replaces it with the caller's raw List, whose elements
     * must be BookDetail for reads through getItems to succeed.
     */
    private List<BookDetail> items = new ArrayList();
    private DownloadPageAdapter repository;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setSpinner(ProgressBar spinner) {
        this.spinner = spinner;
    }

    public void setRepository(DownloadPageAdapter repository) {
        this.repository = repository;
    }

    public void setItems(List items) {
        this.items = items;
    }

    public ProgressBar getSpinner() {
        return spinner;
    }

    public List<BookDetail> getItems() {
        return items;
    }

    public DownloadPageAdapter getRepository() {
        return repository;
    }
}
