/*
 * Runs one cache scanner over its list of paths, but only when the preference named after the
 * scanner is on; true is passed as the fallback value when reading it.
 */
package lanbetra.toolbox.full.clean;

import base.util.AppPrefs;

import lanbetra.toolbox.full.command.AbstractCacheScanner;

import java.util.ArrayList;

class CommandRunnable implements Runnable {
    final AbstractCacheScanner command;
    final ArrayList paths;
	final RescanTask task;

	CommandRunnable(RescanTask task, AbstractCacheScanner command, ArrayList paths) {
		this.task = task;
		this.command = command;
		this.paths = paths;
	}

	@Override
	public void run() {

        if (!AppPrefs.getBoolean2(task.cleanActivity.getContext(), command.getName(), true)) {
            return;
        }
        command.scanPaths(paths);
	}
}
