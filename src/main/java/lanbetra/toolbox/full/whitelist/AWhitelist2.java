/*
 * Sets up the pager, its tabs and a HeaderScrollHelper on the title bar. Touches pass through a
 * ScrollGestureDetector before normal dispatch, and pages report their list scrolls through
 * onListScroll. Both paths end in the helper's hide or show.
 */
package lanbetra.toolbox.full.whitelist;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import base.util.ui.titlebar.BaseTitlebarFragmentActivity;

import clean.booster.phone.R;

import lanbetra.toolbox.full.resources.ViewIds;
import lanbetra.view.ListScrollHost;

/**
 * Whitelist screen: user apps, system apps and the ignored junk, one tab each. The title bar
 * hides while a list scrolls on and comes back when it scrolls back.
 */
public class AWhitelist2 extends BaseTitlebarFragmentActivity implements ListScrollHost {

	HeaderScrollHelper scrollHelper;
	View header;
	private ScrollGestureDetector gestureDetector;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wl_whitelist);
		setTitle(R.string.th);

		header = findViewById(ViewIds.titlebar);
		// touchSlop comes from the base activity, and drags shorter than it leave the header where
		// it is.
		scrollHelper = new HeaderScrollHelper(header, touchSlop);

		viewPager = (ViewPager) findViewById(R.id.wl_pager);
		pagerAdapter = new WhitelistPagerAdapter(this, getSupportFragmentManager(), viewPager);
		viewPager.setAdapter(pagerAdapter);
		initSlidingTabs();

		gestureDetector = new ScrollGestureDetector(this, new WhitelistGestureListener(this));
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// The detector sees every event first, but its result is ignored, so the children still
		// receive each touch as usual.
		gestureDetector.onTouchEvent(event);
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Apps may have come or gone while the screen was away, so every page loads again.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		scrollHelper.refresh();
	}

	@Override
	public void onListScroll(boolean down) {
		if (down) {
			// List scrolls use 100 ms, while the drag path in HeaderScrollHelper.onScroll uses 200
			// ms.
			scrollHelper.hide(100L);
		} else {
			scrollHelper.show(100L);
		}
	}

	@Override
	public String getPageName() {
		return "v6_boost_whitelist";
	}
}
