/*
 * Extends BaseState with a search screen's widgets: the input field, clear and search buttons, a
 * progress bar and hint text. It also holds a PageInfoPair result list with its SearchAdapter,
 * scene ids, language strings and two flags. It only stores and returns values: no method
 * validates input, runs a search or links the flags to each other, so callers must keep idle,
 * langChanged and the result list in step themselves. Each setter replaces the field with the
 * given reference, so later changes to a passed list show through the getter.
 */
package galvonia.wolwal.mobile.f;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import galvonia.wolwal.mobile.adapter.SearchAdapter;
import galvonia.wolwal.mobile.model.PageInfoPair;

import java.util.List;

/**
 * Search-screen holder. nativeLanguage and objectLanguage start empty but favouritesPath starts
 * null, so callers must check favouritesPath for null, not only for emptiness.
 */
public class SearchState extends BaseState{

      /**
       * Null until setSearchField runs. getSearchField returns the same EditText, so reading its
       * text reads the live widget.
       */
      private EditText searchField;
      /**
       * Both ImageButtons start null and are set separately.
       */
      private ImageButton clearButton;
      private ImageButton searchButton;
      /**
       * The ProgressBar and the hint TextView are only held here; showing or hiding them is left
       * to callers.
       */
      private ProgressBar progressBar;
      private TextView hintView;
      /**
       * Lists held by reference. sceneIds and results are null until set, unlike the list
       * in ListItemState.
       */
      private List sceneIds;
      private List<PageInfoPair> results;
      /**
       * Null until setAdapter runs. Nothing here connects it to results, so replacing results does
       * not update the adapter.
       */
      private SearchAdapter adapter;
      /**
       * Stays false until setLangChanged(true) is called. Nothing here resets it, so it stays set
       * until a caller clears it.
       */
      private boolean langChanged = false;
      private String favouritesPath;
      private String nativeLanguage = "";
      private String objectLanguage = "";
      /**
       * Defaults to true while langChanged defaults to false, so a fresh instance reports isIdle
       * true and isLangChanged false.
       */
      private boolean idle = true;

    public void setSearchField(EditText searchField) {
        this.searchField = searchField;
    }


    public void setSearchButton(ImageButton searchButton) {
        this.searchButton = searchButton;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setHintView(TextView hintView) {
        this.hintView = hintView;
    }

    public void setAdapter(SearchAdapter adapter) {
        this.adapter = adapter;
    }

    public void setSceneIds(List sceneIds) {
        this.sceneIds = sceneIds;
    }


    public void setLangChanged(boolean langChanged) {
        this.langChanged = langChanged;
    }


    public void setClearButton(ImageButton clearButton) {
        this.clearButton = clearButton;
    }

    /**
     * Takes a raw List, so elements must be PageInfoPair for getResults to be read as typed.
     */
    public void setResults(List results) {
        this.results = results;
    }

    public void setIdle(boolean idle) {
        this.idle = idle;
    }

    public void setFavouritesPath(String favouritesPath) {
        this.favouritesPath = favouritesPath;
    }

    public List getSceneIds() {
        return sceneIds;
    }

    public void setNativeLanguage(String nativeLanguage) {
        this.nativeLanguage = nativeLanguage;
    }

    public ImageButton getSearchButton() {
        return searchButton;
    }

    public void setObjectLanguage(String objectLanguage) {
        this.objectLanguage = objectLanguage;
    }



    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public TextView getHintView() {
        return hintView;
    }

    public List<PageInfoPair> getResults() {
        return results;
    }

    public String getFavouritesPath() {
        return favouritesPath;
    }

    public SearchAdapter getAdapter() {
        return adapter;
    }

    public EditText getSearchField() {
        return searchField;
    }

    public String getNativeLanguage() {
        return nativeLanguage;
    }

    public String getObjectLanguage() {
        return objectLanguage;
    }

    public boolean isLangChanged() {
        return langChanged;
    }

    public ImageButton getClearButton() {
        return clearButton;
    }


    public boolean isIdle() {
        return idle;
    }
}
