/*
 * Extends BaseState with the parts of a paged, tabbed view: a ViewPager, and a RadioGroup of tabs
 * inside a HorizontalScrollView. It also holds a tab indicator ImageView with a float offset, left
 * and right arrows, title, back and favourites views, and raw lists of adapters, tabs and language
 * groups. Instance fields hold widgets and settings, while five public static fields hold
 * selections that every instance and any code reading them directly share. Setters store
 * references as given and getters hand them back, so lists and maps are shared with callers, not
 * copied.
 */
package galvonia.wolwal.mobile.f;

import android.support.v4.view.ViewPager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

public class PagerState extends BaseState {

    /**
     * Static and starts at -1, which is not a valid zero-based list index, so it differs from
     * every real position until it is assigned.
     */
    public static int selectedIndex = -1;
    /**
     * These raw lists start null, and their element types are not checked when they are set.
     */
    private List adapters;
    private List nativeGroups;
    private List objectGroups;
    private String favouritesPath;
    /**
     * A float that defaults to 0.0 until setIndicatorOffset runs.
     */
    private float indicatorOffset;
    private HorizontalScrollView scrollView;
    /**
     * The RadioGroup and the tabs list are set separately, and nothing here keeps them in step.
     */
    private RadioGroup tabGroup;
    private List tabs;
    /**
     * nativeLanguage, sceneId and objectLanguage start empty, while favouritesPath starts null.
     */
    private String nativeLanguage = "";
    /**
     * A raw HashMap held by reference whose keys and values are not type-checked.
     */
    private HashMap linkTemplates;
    private ImageView tabIndicator;
    private ImageView leftArrow;
    /**
     * Null until setPager runs, and getPager hands back the same ViewPager.
     */
    private ViewPager pager;
    /**
     * Defaults to 0, so getPageIndex reports 0 if called before setPageIndex.
     */
    private int pageIndex;
    private ImageView rightArrow;
    private ImageView favouritesButton;
    private ImageView backButton;
    private TextView titleView;
    private String sceneId = "";
    private String objectLanguage = "";
    /**
     * Public and static, so code can assign it directly without an instance, and the last write
     * from anywhere wins.
     */
    public static String choiceId;
    private boolean loaded = false;
    /**
     * Static and starts empty, unlike choiceId, nativeChoice and objectChoice, which start null.
     */
    public static String linkKey = "";
    public static String nativeChoice;
    public static String objectChoice;

    public void setIndicatorOffset(float indicatorOffset) {
        this.indicatorOffset = indicatorOffset;
    }

    public void setPager(ViewPager pager) {
        this.pager = pager;
    }

    public void setScrollView(HorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setTabIndicator(ImageView tabIndicator) {
        this.tabIndicator = tabIndicator;
    }

    public void setTabGroup(RadioGroup tabGroup) {
        this.tabGroup = tabGroup;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public void setLinkTemplates(HashMap linkTemplates) {
        this.linkTemplates = linkTemplates;
    }

    public void setTabs(List tabs) {
        this.tabs = tabs;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setLeftArrow(ImageView leftArrow) {
        this.leftArrow = leftArrow;
    }

    public void setNativeGroups(List nativeGroups) {
        this.nativeGroups = nativeGroups;
    }

    public void setRightArrow(ImageView rightArrow) {
        this.rightArrow = rightArrow;
    }

    public void setNativeLanguage(String nativeLanguage) {
        this.nativeLanguage = nativeLanguage;
    }

    public void setObjectGroups(List objectGroups) {
        this.objectGroups = objectGroups;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setBackButton(ImageView backButton) {
        this.backButton = backButton;
    }

    public void setObjectLanguage(String objectLanguage) {
        this.objectLanguage = objectLanguage;
    }

    public void setAdapters(List adapters) {
        this.adapters = adapters;
    }

    public RadioGroup getTabGroup() {
        return tabGroup;
    }

    public void setFavouritesButton(ImageView favouritesButton) {
        this.favouritesButton = favouritesButton;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public List getTabs() {
        return tabs;
    }

    public void setFavouritesPath(String favouritesPath) {
        this.favouritesPath = favouritesPath;
    }

    public ImageView getTabIndicator() {
        return tabIndicator;
    }

    public HorizontalScrollView getScrollView() {
        return scrollView;
    }

    public float getIndicatorOffset() {
        return indicatorOffset;
    }

    public ViewPager getPager() {
        return pager;
    }

    public List getNativeGroups() {
        return nativeGroups;
    }

    public List getObjectGroups() {
        return objectGroups;
    }

    public String getSceneId() {
        return sceneId;
    }

    public List getAdapters() {
        return adapters;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getFavouritesPath() {
        return favouritesPath;
    }

    public ImageView getLeftArrow() {
        return leftArrow;
    }

    public ImageView getRightArrow() {
        return rightArrow;
    }
}
