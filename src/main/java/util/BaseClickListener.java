/*
 * Measures time with SystemClock.elapsedRealtime, which does not jump when the wall clock is
 * changed.
 */
package util;

import android.os.SystemClock;
import android.view.View;

/**
 * Drops a click that comes within MIN_CLICK_DELAY of the last one taken, so a double tap does not
 * start the same thing twice, and hands the others to onViewClick.
 */
public abstract class BaseClickListener implements View.OnClickListener {
	private static final long MIN_CLICK_DELAY = 500;

	/**
	 * Starting at -500 lets the first click always pass, since now - (-500) >= 500.
	 */
	private long lastClickTime = -MIN_CLICK_DELAY;

	@Override
	public void onClick(View view) {
		long now = SystemClock.elapsedRealtime();
		// Dropped clicks don't move lastClickTime; taps at 1000, 1300 and 1600 ms pass at 1000 and
		// 1600.
		if (now - lastClickTime < MIN_CLICK_DELAY) {
			return;
		}
		lastClickTime = now;
		onViewClick(view);
	}

	protected void onViewClick(View view) {
	}
}
