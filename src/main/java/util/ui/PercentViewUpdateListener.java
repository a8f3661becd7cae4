package util.ui;

import com.b.a.ao;
import com.b.a.av;

/**
 * Passes each int value read from the argument to the progress listener; a null listener is
 * skipped.
 */
final class PercentViewUpdateListener implements av {
	PercentViewUpdateListener(PercentView percentview, ProgressListener progresslistener) {
		super();
		this.view = percentview;
		this.listener = progresslistener;
	}

	final PercentView view;
	final ProgressListener listener;

	@Override
	public void a(ao valueanimator) {
		int i = ((Integer) valueanimator.l()).intValue();
		if (listener != null)
			listener.onProgress(i);
	}
}
