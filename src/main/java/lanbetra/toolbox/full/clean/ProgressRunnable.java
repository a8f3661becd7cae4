/*
 * Polls the AClean state on its progress handler: each run counts the groups whose busy flag is
 * set, writes that count to the progress bar, shows scanningTitle when present, then schedules
 * itself again.
 */
package lanbetra.toolbox.full.clean;

/**
 * Shows the scan's progress every 200 ms: the path being scanned and how many groups are done.
 * It keeps reposting itself until JunkScanTask removes it.
 */
class ProgressRunnable implements Runnable {
	final AClean activity;

	ProgressRunnable(AClean activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		int done = 0;
		for (int i = 0; i < activity.groupList.size(); i++) {
			if (activity.getGroupData(i).busy) {
				done++;
			}
		}
		activity.progressBar.setProgress(done);
		// A null title leaves whatever subtitle text was shown before.
		if (activity.scanningTitle != null) {
			activity.subtitleText.setText(activity.scanningTitle);
		}
		activity.progressHandler.postDelayed(this, 200);
	}
}
