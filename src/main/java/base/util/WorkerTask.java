package base.util;

import java.util.concurrent.Callable;

/** a WorkerTask will in turn execute the user's code in the doInBackground() method */
abstract class WorkerTask<Params, Result> implements Callable<Result> {
	/**
	 * Written by execute before the task is submitted and read by call on the pool thread.
	 */
	Params[] params;
}
