/*
 * Builds a SlidingTabLayout over a three-page ViewPager in a real activity layout and checks it by
 * rendering. It checks the tab labels, tab selection after a click, and where the indicator is
 * drawn. To find the indicator, it draws the tab strip into a bitmap and reads single pixels from
 * the bottom row. A second test sends theme-change events to tab bars that have no pager and
 * checks that no tabs appear.
 */
package base.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.manager.event.ThemeChangedEvent;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes Canvas drawing produce real pixels, which bottomPixel depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SlidingTabLayoutTest {

	@Test
	public void tabsAndIndicatorFollowThePager() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		ViewPager pager = new ViewPager(activity);
		pager.setAdapter(new TitledPages("One", "Two", "Three"));
		SlidingTabLayout tabs = new SlidingTabLayout(activity);
		// With even distribution, the 600 px wide layout gives each of the three tabs 200 px:
		// 0..200, 200..400 and 400..600.
		tabs.setDistributeEvenly(true);
		tabs.setSelectedIndicatorColors(Color.RED);
		LinearLayout root = new LinearLayout(activity);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(tabs, new LinearLayout.LayoutParams(600, LinearLayout.LayoutParams.WRAP_CONTENT));
		root.addView(pager, new LinearLayout.LayoutParams(600, 400));
		activity.setContentView(root);
		tabs.setViewPager(pager);
		// Idling runs the pending layout passes, so the tabs have widths before anything is
		// clicked or drawn.
		shadowOf(Looper.getMainLooper()).idle();

		// tabStrip is read directly as a field, so the test must stay in the same package as
		// SlidingTabLayout.
		SlidingTabStrip strip = tabs.tabStrip;
		assertEquals("Three", ((TextView) strip.getChildAt(2)).getText().toString());

		// Clicking the third tab must move the pager to item 2 and mark only that tab selected.
		// One second of looper time lets the page change settle.
		strip.getChildAt(2).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(2, pager.getCurrentItem());
		assertTrue(strip.getChildAt(2).isSelected());
		assertFalse(strip.getChildAt(0).isSelected());
		// Item 2 is selected, so the red indicator lies under the third tab (400..600). x = 500 is
		// inside it and x = 100 is not.
		assertEquals(Color.RED, bottomPixel(strip, 500));
		assertNotEquals(Color.RED, bottomPixel(strip, 100));

		// Half way from the first page to the second, the indicator spans 100..300.
		pager.scrollTo(300, 0);
		// The pager is 600 px wide, so a scroll of 300 is page 0 at offset 0.5. x = 50 and x = 350
		// fall outside the indicator on either side.
		assertEquals(Color.RED, bottomPixel(strip, 200));
		assertNotEquals(Color.RED, bottomPixel(strip, 50));
		assertNotEquals(Color.RED, bottomPixel(strip, 350));
	}

	@Test
	public void themeChangeBeforeAnyPagerLeavesTheBarsEmpty() {
		Activity activity = Robolectric.setupActivity(Activity.class);
		SlidingTabLayout tabs = new SlidingTabLayout(activity);
		HomeSlidingTabLayout homeTabs = new HomeSlidingTabLayout(activity);
		tabs.setViewPager(null);

		tabs.onEventMainThread(new ThemeChangedEvent());
		homeTabs.onEventMainThread(new ThemeChangedEvent());
		assertEquals(0, tabs.tabStrip.getChildCount());
		assertEquals(0, homeTabs.tabStrip.getChildCount());
	}

	/**
	 * Draws the view into an ARGB bitmap of its current size and returns the colour in its last
	 * pixel row at column x. The view must already be laid out, because a width or height of 0
	 * would make createBitmap fail.
	 */
	private static int bottomPixel(View view, int x) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap.getPixel(x, view.getHeight() - 1);
	}

	/**
	 * The smallest adapter the tabs need. getPageTitle gives the tab labels, and each page is a
	 * TextView added to the container. isViewFromObject compares identities because
	 * instantiateItem returns that view itself.
	 */
	private static class TitledPages extends PagerAdapter {
		private final String[] titles;

		TitledPages(String... titles) {
			this.titles = titles;
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			TextView page = new TextView(container.getContext());
			page.setText(titles[position]);
			container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}
