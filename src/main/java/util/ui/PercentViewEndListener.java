package util.ui;

import com.nineoldandroids.animation.Animator;

/**
 * Reports the target value captured at creation to the finish listener. Of the four callbacks,
 * only onAnimationEnd does anything.
 */
final class PercentViewEndListener implements Animator.AnimatorListener {
	PercentViewEndListener(PercentView percentview, FinishListener finishlistener, int i) {
		super();
		this.view = percentview;
		this.listener = finishlistener;
		this.progress = i;
	}

	final PercentView view;
	final FinishListener listener;
	final int progress;

	@Override
	public void onAnimationEnd(Animator arrvalueanimator) {
		if (listener != null) {
			// Passes the target the run was started with, not the value the view shows now.
			listener.onFinished(progress);
		}
	}

	@Override
	public void onAnimationCancel(Animator arrvalueanimator) {

	}

	@Override
	public void onAnimationRepeat(Animator arrvalueanimator) {

	}

	@Override
	public void onAnimationStart(Animator arrvalueanimator) {

	}
}
