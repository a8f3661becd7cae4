/*
 * Runs one scanner's scan on a worker thread, but only when the preference stored under that
 * scanner's name is not switched off. The preference is read through the task's cleaner context.
 */
package lanbetra.toolbox.full.clean;

import base.util.AppPrefs;
import lanbetra.toolbox.full.command.AbstractCacheScanner;

/**
 * Runs one command's scan on a pool thread.
 */
class ScanRunnable implements Runnable
{
	/**
	 * Executed on the pool created in scanParallel.
	 */
	final JunkScanTask task;
	final AbstractCacheScanner command;

	ScanRunnable(JunkScanTask task, AbstractCacheScanner command) {
		this.task = task;
		this.command = command;
	}

	@Override
	public void run() {
		// Checks the command's own pref at run time; an unset pref counts as enabled.
		if (AppPrefs.getBoolean2(task.cleaner.getContext(), command.getName(), true)) {

			// The preference is read again on every run, so a change made after the task was
			// queued still takes effect.
			command.scan();

		}
	}
}
