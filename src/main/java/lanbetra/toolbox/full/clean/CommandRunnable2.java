package lanbetra.toolbox.full.clean;

import base.util.AppPrefs;
import lanbetra.toolbox.full.command.AbstractCacheScanner;

/**
 * command runnable 2
 */
class CommandRunnable2 implements Runnable
{
	/**
	 * Executed on the pool created in cleanParallel.
	 */
	final CleanTask2 task;
	final AbstractCacheScanner command;

	CommandRunnable2(CleanTask2 task, AbstractCacheScanner command) {
		this.task = task;
		this.command = command;
	}

	@Override
	public void run() {
		// Checks the command's own pref at run time; an unset pref counts as enabled.
		if (AppPrefs.getBoolean2(task.cleaner.getContext(), command.getName(), true)) {

			command.scan();

		}
	}
}
