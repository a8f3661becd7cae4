/*
 * Acts only on repeats of the animator it listens to: while the view has a value, each repeat
 * stops the rotation, clears the offset flag and replaces progressAnimator with a fresh 0-to-100
 * run over animDuration, whose CircleBarLoopListener later hands the value and host on.
 */
package util.ui;

import android.animation.Animator;
import android.animation.ValueAnimator;

import util.CircleBarHost;

final class CircleBarRepeatListener implements Animator.AnimatorListener {

	final CircleBarView view;
	final CircleBarHost host;


	CircleBarRepeatListener(CircleBarView view, CircleBarHost host) {
		super();
		this.view = view;
		this.host = host;
	}

	@Override
	public void onAnimationCancel(Animator animator) {
	}

	@Override
	public void onAnimationEnd(Animator animator) {
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
		if (view.hasValue) {
			view.rotationAnimator.cancel();
			view.useOffset = false;
			view.progressAnimator = ValueAnimator.ofFloat(new float[] {
					0.0F, 100.0F
			});
			view.progressAnimator.setDuration(view.animDuration);
			view.progressAnimator.addUpdateListener(new CircleBarLoopListener(this));
			view.progressAnimator.start();
		}
	}

	@Override
	public void onAnimationStart(Animator animator) {
	}
}
