/*
 * When run, starts the dismiss animation for the given list on a DismissAnimationAdapter and
 * stores whatever animateDismiss returns in the fragment's cleanResult field.
 */
package lanbetra.toolbox.full.boost;

import lanbetra.toolbox.full.clean.DismissAnimationAdapter;

import java.util.ArrayList;

class CleanResultRunnable implements Runnable {

	final BoostFragment fragment;
	final DismissAnimationAdapter dismissAdapter;
	final ArrayList list;

	CleanResultRunnable(BoostFragment fragment,
						DismissAnimationAdapter dismissAdapter,
						ArrayList list) {

		this.fragment = fragment;
		this.dismissAdapter = dismissAdapter;
		this.list = list;
	}

	public void run() {

		fragment.cleanResult = dismissAdapter.animateDismiss(list);
	}
}
