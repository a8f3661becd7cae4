/*
 * Sits between the ViewPager and SlidingTabLayout. Each pager event first moves the layout's tab
 * strip and scroll, then goes on to the optional page listener the layout holds. The scroll state
 * is remembered so that onPageSelected moves the indicator itself only when no drag or settle is
 * under way.
 */
package base.android.view;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Keeps SlidingTabLayout's indicator, scroll position and selected tab in step with its pager,
 * then hands each event on to the layout's own page listener.
 */
final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final SlidingTabLayout tabLayout;
	/**
	 * Updated by onPageScrollStateChanged. Its initial 0 equals SCROLL_STATE_IDLE, so a selection
	 * made before any scroll is applied directly.
	 */
	private int scrollState;

	TabPageChangeListener(SlidingTabLayout slidingTabLayout) {
		tabLayout = slidingTabLayout;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		int tabStripChildCount = tabLayout.tabStrip.getChildCount();
		// Positions outside the tab row are ignored entirely, and the layout's listener is not
		// told of them.
		if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
			return;
		}

		tabLayout.tabStrip.onViewPagerPageChanged(position, positionOffset);

		View selectedTab = tabLayout.tabStrip.getChildAt(position);
		// The extra scroll is the part of the tab already passed: offset 0.25 on a 120 px tab adds
		// 30 px.
		int extraOffset = selectedTab != null ? (int) (positionOffset * selectedTab.getWidth()) : 0;
		tabLayout.scrollToTab(position, extraOffset);

		if (tabLayout.pageChangeListener != null) {
			tabLayout.pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		scrollState = state;

		if (tabLayout.pageChangeListener != null) {
			tabLayout.pageChangeListener.onPageScrollStateChanged(state);
		}
	}

	@Override
	public void onPageSelected(int position) {
		// While the pager is dragged or settling, onPageScrolled moves the indicator.
		if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
			tabLayout.tabStrip.onViewPagerPageChanged(position, 0f);
			tabLayout.scrollToTab(position, 0);
		}
		for (int i = 0; i < tabLayout.tabStrip.getChildCount(); i++) {
			// Sets the selected state on exactly one tab and clears it on all the others.
			tabLayout.tabStrip.getChildAt(i).setSelected(position == i);
		}

		if (tabLayout.pageChangeListener != null) {
			tabLayout.pageChangeListener.onPageSelected(position);
		}
	}
}
