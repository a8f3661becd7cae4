/*
 * Wraps a GestureDetector that calls back into this class, and forwards a touch stream to an
 * OnScrollGestureListener as down, scroll, fling and up. onTouchEvent brackets the detector:
 * onTouchDown comes before the detector sees a down, and onTouchUp comes after it has handled an
 * up or cancel. A fling reported on that up therefore reaches the listener before onTouchUp.
 */
package lanbetra.toolbox.full.whitelist;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import base.android.view.OnScrollGestureListener;

/**
 * Reads the screen's touches as gestures for an OnScrollGestureListener: a scroll is flagged
 * when it is more vertical than horizontal.
 */
class ScrollGestureDetector extends GestureDetector.SimpleOnGestureListener {
	private final OnScrollGestureListener listener;
	private final GestureDetector detector;

	ScrollGestureDetector(Context context, OnScrollGestureListener listener) {
		this.listener = listener;
		detector = new GestureDetector(context, this);
	}

	void onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			listener.onTouchDown(event);
		}
		detector.onTouchEvent(event);
		if (event.getActionMasked() == MotionEvent.ACTION_UP
				|| event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
			listener.onTouchUp(event);
		}
	}

	@Override
	public boolean onScroll(MotionEvent start, MotionEvent event, float distanceX, float distanceY) {
		// The distances are the move since the previous scroll call; 3 and -10 count as vertical
		// since 10 > 3, while equal magnitudes count as not vertical.
		return listener.onScroll(event, Math.abs(distanceY) > Math.abs(distanceX), distanceX, distanceY);
	}

	@Override
	public boolean onFling(MotionEvent start, MotionEvent event, float velocityX, float velocityY) {
		listener.onFling(event, velocityX, velocityY);
		return false;
	}
}
