package galvonia.wolwal.mobile.f;

import android.support.v4.view.ViewPager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Holds views and data for a paged screen. Setters keep the passed references as they are, so
 * later changes made by the caller show through the getters.
 */
public class PagerState extends BaseState {

    /**
     * Static, so every PagerState shares this one value. It starts at -1, outside any zero-based
     * page index, until something assigns it.
     */
    public static int selectedIndex = -1;
    /**
     * Raw lists: element types are not checked here, so readers must cast what they take out.
     */
    private List banners;
    private List pages;
    private List thumbnails;
    private String title;
    private float scale;
    private HorizontalScrollView scrollView;
    private RadioGroup tabGroup;
    private List tabs;
    /**
     * linkUrl, subtitle and imageUrl start empty, while title starts null.
     */
    private String linkUrl = "";
    private HashMap cache;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private ViewPager pager;
    private int pageIndex;
    private ImageView closeButton;
    private ImageView nextButton;
    private ImageView prevButton;
    private TextView titleView;
    private String subtitle = "";
    private String imageUrl = "";
    /**
     * Static and null until assigned. It is shared by all instances for as long as the class stays
     * loaded.
     */
    public static String cookie;
    private boolean loaded = false;
    /**
     * Static and starts empty, unlike cookie, token and userId, which start null.
     */
    public static String query = "";
    public static String token;
    public static String userId;

    public void setScale(float scale) {
        this.scale = scale;
    }

    public void setPager(ViewPager pager) {
        this.pager = pager;
    }

    public void setScrollView(HorizontalScrollView scrollView) {
        this.scrollView = scrollView;
    }

    public void setLeftArrow(ImageView leftArrow) {
        this.leftArrow = leftArrow;
    }

    public void setTabGroup(RadioGroup tabGroup) {
        this.tabGroup = tabGroup;
    }

    public void setTitleView(TextView titleView) {
        this.titleView = titleView;
    }

    public void setCache(HashMap cache) {
        this.cache = cache;
    }

    public void setTabs(List tabs) {
        this.tabs = tabs;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setRightArrow(ImageView rightArrow) {
        this.rightArrow = rightArrow;
    }

    public void setPages(List pages) {
        this.pages = pages;
    }

    public void setCloseButton(ImageView closeButton) {
        this.closeButton = closeButton;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setThumbnails(List thumbnails) {
        this.thumbnails = thumbnails;
    }

    public TextView getTitleView() {
        return titleView;
    }

    public void setPrevButton(ImageView prevButton) {
        this.prevButton = prevButton;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setBanners(List banners) {
        this.banners = banners;
    }

    public RadioGroup getTabGroup() {
        return tabGroup;
    }

    public void setNextButton(ImageView nextButton) {
        this.nextButton = nextButton;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public List getTabs() {
        return tabs;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ImageView getLeftArrow() {
        return leftArrow;
    }

    public HorizontalScrollView getScrollView() {
        return scrollView;
    }

    public float getScale() {
        return scale;
    }

    public ViewPager getPager() {
        return pager;
    }

    public List getPages() {
        return pages;
    }

    public List getThumbnails() {
        return thumbnails;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public List getBanners() {
        return banners;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public String getTitle() {
        return title;
    }

    public ImageView getRightArrow() {
        return rightArrow;
    }

    public ImageView getCloseButton() {
        return closeButton;
    }
}
