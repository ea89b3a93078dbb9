package galvonia.wolwal.mobile.f;

import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import galvonia.wolwal.mobile.adapter.PageAdapter2;
import galvonia.wolwal.mobile.model.PageInfoPair;

import java.util.List;

/**
 * Search-screen holder. sortKey and category start empty but query starts null, so callers must
 * check query for null, not only for emptiness.
 */
public class SearchState extends BaseState{

      /**
       * Widget fields are null until set; the getters return whatever the setters received.
       */
      private EditText searchField;
      private ImageButton clearButton;
      private ImageButton voiceButton;
      private ProgressBar progressBar;
      private TextView hintView;
      /**
       * Lists held by reference. results and suggestions are null until set, unlike the list
       * in ListItemState.
       */
      private List results;
      private List<PageInfoPair> suggestions;
      private PageAdapter2 filter;
      private boolean expanded = false;
      private String query;
      private String sortKey = "";
      private String category = "";
      /**
       * Defaults to true while expanded defaults to false, so a fresh instance reports isShowHints
       * true and isExpanded false.
       */
      private boolean showHints = true;

    public void setSearchField(EditText searchField) {
        this.searchField = searchField;
    }


    public void setVoiceButton(ImageButton voiceButton) {
        this.voiceButton = voiceButton;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public void setHintView(TextView hintView) {
        this.hintView = hintView;
    }

    public void setFilter(PageAdapter2 filter) {
        this.filter = filter;
    }

    public void setResults(List results) {
        this.results = results;
    }


    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }


    public void setClearButton(ImageButton clearButton) {
        this.clearButton = clearButton;
    }

    public void setSuggestions(List suggestions) {
        this.suggestions = suggestions;
    }

    public void setShowHints(boolean showHints) {
        this.showHints = showHints;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    public List getResults() {
        return results;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public ImageButton getVoiceButton() {
        return voiceButton;
    }

    public void setCategory(String category) {
        this.category = category;
    }



    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public TextView getHintView() {
        return hintView;
    }

    public List<PageInfoPair> getSuggestions() {
        return suggestions;
    }

    public String getQuery() {
        return query;
    }

    public PageAdapter2 getFilter() {
        return filter;
    }

    public EditText getSearchField() {
        return searchField;
    }

    public String getSortKey() {
        return sortKey;
    }

    public String getCategory() {
        return category;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public ImageButton getClearButton() {
        return clearButton;
    }


    public boolean isShowHints() {
        return showHints;
    }
}
