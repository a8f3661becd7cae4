/*
 * Forwards scroll gestures on the whitelist screen to its scroll helper along with the header, and
 * turns vertical flings into hiding or showing.
 */
package lanbetra.toolbox.full.whitelist;

import android.view.MotionEvent;

import base.android.view.OnScrollGestureListener;

class WhitelistGestureListener implements OnScrollGestureListener {
	final AWhitelist2 whitelist;

	WhitelistGestureListener(AWhitelist2 owner) {
		whitelist = owner;
	}

	@Override
	public boolean onScroll(MotionEvent motionevent, boolean isScroll, float distanceX, float distanceY) {
		return whitelist.scrollHelper.onScroll(motionevent, isScroll, distanceX, distanceY,
				whitelist.header);
	}

	@Override
	public void onFling(MotionEvent motionevent, float velocityX, float velocityY) {
		// A negative vertical velocity calls hide and a positive one calls show, each with 100;
		// zero does nothing.
		if (velocityY < 0.0F)
			whitelist.scrollHelper.hide(100L);
		else if (velocityY > 0.0F)
			whitelist.scrollHelper.show(100L);
	}

	@Override
	public void onTouchDown(MotionEvent motionevent) {
	}

	@Override
	public void onTouchUp(MotionEvent motionevent) {
	}
}
