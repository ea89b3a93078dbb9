/*
 * Holds the parts of a tab bar: a ViewAnimator, five ImageTextButton references, a selected tab
 * index, and the names of the tabs to return to from favourites and from feedback. It is a plain
 * holder outside BaseState. Every setter stores the reference it is given and every getter returns
 * it unchanged, so two callers sharing one instance see each other's changes.
 */
package galvonia.wolwal.mobile.f;

import android.widget.ViewAnimator;

import galvonia.wolwal.mobile.widget.ImageTextButton;

public class NavigationBar {

    /**
     * Null until setSwitcher runs, and getSwitcher returns that same ViewAnimator.
     */
    private ViewAnimator switcher;
    /**
     * The tabs that favourites and feedback return to start null, unlike the empty-string defaults
     * in the BaseState subclasses.
     */
    private String favouriteReturnTab;
    /**
     * Starts null like the other four buttons; callers, not this class, decide which button counts
     * as current.
     */
    private ImageTextButton currentButton;
    private ImageTextButton sceneButton;
    private ImageTextButton langButton;
    /**
     * An int that defaults to 0 until setSelectedTab runs.
     */
    private int selectedTab;
    private ImageTextButton searchButton;
    private ImageTextButton moreButton;
    private String feedbackReturnTab;

    public ViewAnimator getSwitcher() {
        return switcher;
    }

    public void setCurrentButton(ImageTextButton currentButton) {
        this.currentButton = currentButton;
    }

    public void setFavouriteReturnTab(String favouriteReturnTab) {
        this.favouriteReturnTab = favouriteReturnTab;
    }

    public void setSwitcher(ViewAnimator switcher) {
        this.switcher = switcher;
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    public ImageTextButton getCurrentButton() {
        return currentButton;
    }

    public void setSceneButton(ImageTextButton sceneButton) {
        this.sceneButton = sceneButton;
    }

    public void setFeedbackReturnTab(String feedbackReturnTab) {
        this.feedbackReturnTab = feedbackReturnTab;
    }

    public ImageTextButton getSceneButton() {
        return sceneButton;
    }

    public void setLangButton(ImageTextButton langButton) {
        this.langButton = langButton;
    }

    public ImageTextButton getLangButton() {
        return langButton;
    }

    public void setSearchButton(ImageTextButton searchButton) {
        this.searchButton = searchButton;
    }

    public ImageTextButton getSearchButton() {
        return searchButton;
    }

    public void setMoreButton(ImageTextButton moreButton) {
        this.moreButton = moreButton;
    }

    public ImageTextButton getMoreButton() {
        return moreButton;
    }

    public String getFavouriteReturnTab() {
        return favouriteReturnTab;
    }

    public String getFeedbackReturnTab() {
        return feedbackReturnTab;
    }

}
