/*
 * Extends BaseState with a FavouriteAdapter, a status string, an empty-state TextView and rows of
 * ChapterLink entries keyed by string. It also has static fields that every instance shares.
 */
package galvonia.wolwal.mobile.f;

import android.widget.TextView;

import galvonia.wolwal.mobile.adapter.FavouriteAdapter;
import galvonia.wolwal.mobile.model.CategoryMap;
import galvonia.wolwal.mobile.model.ChapterLink;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListDetailState extends BaseState {

    /**
     * Static and null at start, so a single CategoryMap cache keyed by string is shared by all
     * instances for as long as the class is loaded.
     */
    public static HashMap<String, CategoryMap> cache = null;
    private FavouriteAdapter detail;
    /**
     * Both flags start false and are assigned directly rather than through setters, so all code
     * sees one shared value.
     */
    public static boolean loading;
    public static boolean refreshing;
    private String status;
    private List<Map.Entry<String, ChapterLink>> rows;
    private TextView emptyView;

    public void setEmptyView(TextView emptyView) {
        this.emptyView = emptyView;

    }

    public void setDetail(FavouriteAdapter detail) {
        this.detail = detail;
    }

    public void setRows(List rows) {
        this.rows = rows;
    }

    public void setStatus(String status) {
        this.status = status;
    }


    public FavouriteAdapter getDetail() {
        return detail;
    }

    public String getStatus() {
        return status;
    }

    public List<Map.Entry<String, ChapterLink>> getRows() {
        return rows;
    }

    public TextView getEmptyView() {
        return emptyView;
    }
}
