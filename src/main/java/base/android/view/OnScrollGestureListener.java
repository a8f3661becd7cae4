/*
 * Splits a touch sequence into four callbacks: down, scroll, fling and up. Only onScroll returns a
 * result to its caller.
 */
package base.android.view;

import android.view.MotionEvent;

/**
 * Touch gestures of a scrolling list, as its host reads them.
 */
public interface OnScrollGestureListener {
	boolean onScroll(MotionEvent event, boolean isScroll, float distanceX, float distanceY);

	void onFling(MotionEvent event, float velocityX, float velocityY);

	void onTouchDown(MotionEvent event);

	void onTouchUp(MotionEvent event);
}
