package util.ui;

import com.b.a.ao;
import com.b.a.av;

/**
 * Reports only values at or above the threshold, so earlier values are not passed on.
 */
final class PercentViewThresholdListener implements av {
	PercentViewThresholdListener(PercentView percentview, ProgressListener progresslistener, int i) {
		super();
		this.view = percentview;
		this.listener = progresslistener;
		this.threshold = i;
	}

	final PercentView view;
	final ProgressListener listener;
	final int threshold;

	@Override
	public void a(ao valueanimator) {
		int i = ((Integer) valueanimator.l()).intValue();
		if (listener != null && i >= threshold) {
			listener.onProgress(i);
		}
	}
}
