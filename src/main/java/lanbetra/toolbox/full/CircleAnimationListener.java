/*
 * Set on the boost icon's exit animation. When that ends, it hides the icon and starts a 2 s fade
 * of boost.container, whose end goes to a BoostHideListener holding the boost handler.
 */
package lanbetra.toolbox.full;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

/**
 * After the boost icon has spun away, the result stays up for a moment, then the panel fades out
 * and the screen closes.
 */
class CircleAnimationListener implements Animation.AnimationListener {

	final AShortcutBoost boost;

	CircleAnimationListener(AShortcutBoost boost) {
		this.boost = boost;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// INVISIBLE keeps the icon's space, so the result layout does not shift.
		boost.boostIcon.setVisibility(View.INVISIBLE);
		Animation hide = new AlphaAnimation(1.0f, 0.0f);
		// 1.5 s of showing the result, then a 0.5 s fade.
		hide.setStartOffset(1500L);
		hide.setDuration(500L);
		hide.setFillAfter(true);
		hide.setAnimationListener(new BoostHideListener(boost.handler, boost));
		boost.container.startAnimation(hide);
	}
}
