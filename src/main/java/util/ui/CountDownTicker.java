/*
 * Each tick moves the view's progress one step, up or down by progressType, reports it, redraws
 * and reposts tickTask after duration/60 ms.
 */
package util.ui;

final class CountDownTicker implements Runnable {
	CountDownTicker(CountDownProgressView view) {
		super();
		this.view = view;
	}

	final CountDownProgressView view;

	@Override
	public void run() {
		view.removeCallbacks(this);
		switch (view.progressType) {
		case COUNT:
			view.progress = 1 + view.progress;
			break;
		case COUNT_BACK:
			view.progress = view.progress - 1;
			break;
		}
		// Leaving 0..100 ends ticking: e.g. COUNT at 100 gives 101, which is clamped without being
		// reported, redrawn or reposted.
		if (view.progress < 0 || view.progress > 100) {
			view.progress = view.clampProgress(view.progress);
			return;
		}
		if (view.progressListener != null)
			view.progressListener.onValueChanged(view.progress);
		view.invalidate();
		view.postDelayed(view.tickTask, view.duration / 60L);
	}
}
