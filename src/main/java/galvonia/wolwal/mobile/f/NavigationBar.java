package galvonia.wolwal.mobile.f;

import android.widget.ViewAnimator;

import galvonia.wolwal.mobile.widget.ImageTextButton;

/**
 * Holds the navigation bar's buttons and switcher. It is not a BaseState, so it has no count, text
 * or context.
 */
public class NavigationBar {

    /**
     * Any ViewAnimator subclass fits here. Callers get back exactly the instance they set, and the
     * buttons work the same way.
     */
    private ViewAnimator switcher;
    /**
     * title and subtitle start null, unlike the empty-string defaults in the BaseState subclasses.
     */
    private String title;
    private ImageTextButton homeButton;
    private ImageTextButton searchButton;
    private ImageTextButton cartButton;
    private int selectedTab;
    private ImageTextButton accountButton;
    private ImageTextButton menuButton;
    private String subtitle;

    public ViewAnimator getSwitcher() {
        return switcher;
    }

    public void setHomeButton(ImageTextButton homeButton) {
        this.homeButton = homeButton;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSwitcher(ViewAnimator switcher) {
        this.switcher = switcher;
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    public ImageTextButton getHomeButton() {
        return homeButton;
    }

    public void setSearchButton(ImageTextButton searchButton) {
        this.searchButton = searchButton;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public ImageTextButton getSearchButton() {
        return searchButton;
    }

    public void setCartButton(ImageTextButton cartButton) {
        this.cartButton = cartButton;
    }

    public ImageTextButton getCartButton() {
        return cartButton;
    }

    public void setAccountButton(ImageTextButton accountButton) {
        this.accountButton = accountButton;
    }

    public ImageTextButton getAccountButton() {
        return accountButton;
    }

    public void setMenuButton(ImageTextButton menuButton) {
        this.menuButton = menuButton;
    }

    public ImageTextButton getMenuButton() {
        return menuButton;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

}
