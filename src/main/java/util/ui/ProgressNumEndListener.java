/*
 * Animator listener that reacts only to the end of an animation, by calling onFinish on the host
 * it was built with.
 */
package util.ui;

import android.animation.Animator;

import util.CircleBarHost;

/**
 * When the final fill of setProgressNum ends, tells the host that the bar has finished.
 */
final class ProgressNumEndListener implements Animator.AnimatorListener {
	final CircleBarView view;
	final CircleBarHost host;

	ProgressNumEndListener(CircleBarView view, CircleBarHost host) {
		super();
		this.view = view;
		this.host = host;
	}

	@Override
	public void onAnimationStart(Animator animator) {
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		// A null host is allowed, and the end is then ignored.
		if (host != null) {
			host.onFinish();
		}
	}

	@Override
	public void onAnimationCancel(Animator animator) {
	}

	@Override
	public void onAnimationRepeat(Animator animator) {
	}
}
