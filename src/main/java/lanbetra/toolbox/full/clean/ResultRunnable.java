/*
 * Adds the clean task's removedSize, read when run executes, to the cleaned total in AppPrefs on
 * the thread that ResultCleanListener starts.
 */
package lanbetra.toolbox.full.clean;

import base.util.AppPrefs;

class ResultRunnable implements Runnable {

	final ResultCleanListener owner;

	ResultRunnable(ResultCleanListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		AppPrefs.addTotalCleaned(owner.activity.getContext(), owner.activity.cleanTask.removedSize);
	}
}
