/*
 * Every tab view gets one of these as its click listener. The constructor used decides which
 * layout's pager it turns. The tab strip is read once, when the listener is built.
 */
package base.android.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Turns the pager to the page of the clicked tab. Serves both tab layouts.
 */
final class TabClickListener implements View.OnClickListener {
	private final SlidingTabStrip tabStrip;
	private final SlidingTabLayout tabLayout;
	private final HomeSlidingTabLayout homeTabLayout;

	TabClickListener(SlidingTabLayout slidingTabLayout) {
		tabLayout = slidingTabLayout;
		homeTabLayout = null;
		tabStrip = slidingTabLayout.tabStrip;
	}

	TabClickListener(HomeSlidingTabLayout homeSlidingTabLayout) {
		tabLayout = null;
		homeTabLayout = homeSlidingTabLayout;
		tabStrip = homeSlidingTabLayout.tabStrip;
	}

	@Override
	public void onClick(View v) {
		ViewPager pager = tabLayout != null ? tabLayout.viewPager : homeTabLayout.viewPager;
		for (int i = 0; i < tabStrip.getChildCount(); i++) {
			// Finds the clicked view by identity among the strip's current children; a view not in
			// the strip changes nothing.
			if (v == tabStrip.getChildAt(i)) {
				pager.setCurrentItem(i);
				return;
			}
		}
	}
}
