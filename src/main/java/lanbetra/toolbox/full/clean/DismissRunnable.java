/*
 * Runs the dismiss animation for the items passed at construction; the list is kept by reference,
 * so changes made to it before run are seen.
 */
package lanbetra.toolbox.full.clean;

import java.util.ArrayList;

class DismissRunnable implements Runnable {

	final AClean activity;
	final DismissAnimationAdapter dismissAdapter;
	final ArrayList items;

	DismissRunnable(AClean activity, DismissAnimationAdapter dismissAdapter, ArrayList items) {
		this.activity = activity;
		this.dismissAdapter = dismissAdapter;
		this.items = items;
	}

	@Override
	public void run() {
		// The handle returned by animateDismiss is kept in pendingDismiss.
		activity.pendingDismiss = dismissAdapter.animateDismiss(items);
	}
}
