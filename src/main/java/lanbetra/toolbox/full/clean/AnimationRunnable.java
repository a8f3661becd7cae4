/*
 * Adds the finished clean's removedSize to the cleaned total in AppPrefs on a separate thread,
 * reading cleanTask.removedSize only when run executes.
 */
package lanbetra.toolbox.full.clean;

import base.util.AppPrefs;

class AnimationRunnable implements Runnable {

	final CleanAnimationListener owner;

	AnimationRunnable(CleanAnimationListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		AppPrefs.addTotalCleaned(owner.activity.getContext(), owner.activity.cleanTask.removedSize);
	}
}
