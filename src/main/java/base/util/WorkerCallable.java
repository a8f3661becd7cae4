/*
 * Runs the owner's doInBackground with the params set by execute, at background thread priority.
 */
package base.util;

import android.os.Process;

class WorkerCallable<Params, Result> extends WorkerTask<Params, Result> {
	final AsyncTaskEx owner;

	WorkerCallable(AsyncTaskEx owner) {
		this.owner = owner;
	}

	public Result call() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		return (Result) owner.doInBackground(params);
	}
}
