/*
 * Makes a ViewPager move its pages vertically; pages more than one page away from the current one
 * are hidden.
 */
package util.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

class VerticalPageTransformer implements ViewPager.PageTransformer {

    final VerticalViewPager pager;

    VerticalPageTransformer(VerticalViewPager verticalViewPager) {
        pager = verticalViewPager;
    }

    @Override
    public void transformPage(View view, float position) {
        if (position < -1F) {
            view.setAlpha(0.0F);
        } else
        if (position <= 1.0F){
            view.setAlpha(1.0F);
            // Cancels the pager's horizontal shift and moves the page down by the same fraction of
            // its height, half its height at 0.5.
            view.setTranslationX((float)view.getWidth() * -position);
            view.setTranslationY((float)view.getHeight() * position);
        } else {
            view.setAlpha(0.0F);
        }
    }
}
