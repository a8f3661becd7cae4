package lanbetra.toolbox.full.clean;

import java.util.ArrayList;

class FilterRunnable implements Runnable {

	final AClean activity;
	final DismissAnimationAdapter filter;
	final ArrayList items;

	FilterRunnable(AClean activity, DismissAnimationAdapter filter, ArrayList items) {
		this.activity = activity;
		this.filter = filter;
		this.items = items;
	}

	@Override
	public void run() {
		// The handle returned by animateDismiss is kept in pendingDismiss.
		activity.pendingDismiss = filter.animateDismiss(items);
	}
}
