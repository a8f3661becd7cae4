/*
 * Watches an animation on BoostPlusAnimWindow. Only when it ends does it clear the window's
 * animating flag, reapply the icon color filter and call the optional wake callback. Start, cancel
 * and repeat do nothing.
 */
package lanbetra.toolbox.full.boost;

import lanbetra.toolbox.full.battery.WakeListener;

import com.nineoldandroids.animation.Animator;

class BoostPlusAnimListener implements Animator.AnimatorListener {

	final BoostPlusAnimWindow window;
	final WakeListener callback;

	BoostPlusAnimListener(BoostPlusAnimWindow window, WakeListener callback) {

		this.window = window;
		this.callback = callback;
	}

	@Override
	public void onAnimationStart(Animator animation) {

	}

	@Override
	public void onAnimationEnd(Animator animation) {

		// The flag is cleared before the callback runs, so the callback sees the window as idle.
		window.animating = false;

		window.iconView.setColorFilter(window.getIconColorFilter());

		if ( callback != null) callback.onWake();
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

}
