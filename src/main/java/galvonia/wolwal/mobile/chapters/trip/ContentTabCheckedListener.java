/*
 * Reacts to a tab being checked by sliding the tab indicator, turning the content pager to the
 * matching page and scrolling the tab bar. The checked radio button id is used directly as page
 * index and tab index, so tab ids must run 0, 1, 2 in tab order.
 */
package galvonia.wolwal.mobile.chapters.trip;

import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.RadioGroup;

class ContentTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final ContentActivity activity;

    ContentTabCheckedListener(ContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Move the tab indicator
        TranslateAnimation animation = new TranslateAnimation(activity.contentState.getIndicatorOffset(),
                activity.sumTabWidths(checkedId), 0, 0);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(animation);
        animationSet.setFillBefore(false);
        // Fill-after holds the indicator at its end point once the 100 ms slide ends, since the
        // animation moves only its drawing and not its layout.
        animationSet.setFillAfter(true);
        animationSet.setDuration(100);
        activity.contentState.getTabIndicator().startAnimation(animationSet);
        // Update the view pager
        activity.contentState.getPager().setCurrentItem(checkedId);
        // The new offset is stored only after the animation was built, because the slide has to
        // start from the previous offset.
        activity.contentState.setIndicatorOffset(activity.sumTabWidths(checkedId));
        activity.contentState.setPageIndex(checkedId);
        // Scroll tab bar
        int maxX = (int) activity.contentState.getIndicatorOffset() - activity.tabWidths.get(checkedId);
        activity.contentState.getScrollView().smoothScrollTo(maxX, 0);
        activity.contentState.getScrollView().invalidate();
        if (maxX > 0)
            activity.contentState.getLeftArrow().setVisibility(View.VISIBLE);
        else
            activity.contentState.getLeftArrow().setVisibility(View.GONE);
        activity.updateTabArrows();
    }
}
