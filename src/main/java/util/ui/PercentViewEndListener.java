package util.ui;

/**
 * Reports the target value captured at creation to the finish listener. Of the four callbacks,
 * only b does anything.
 */
final class PercentViewEndListener implements com.b.a.b_2 {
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
	public void b(com.b.a.a_2 arrvalueanimator) {
		if (listener != null) {
			// Passes the target the run was started with, not the value the view shows now.
			listener.onFinished(progress);
		}
	}

	@Override
	public void a(com.b.a.a_2 arrvalueanimator) {

	}

	@Override
	public void c(com.b.a.a_2 arrvalueanimator) {

	}

	@Override
	public void d(com.b.a.a_2 arrvalueanimator) {

	}
}
