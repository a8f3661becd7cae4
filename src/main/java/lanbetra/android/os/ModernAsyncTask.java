/*
 * Adds two final starters that return the task itself, so a caller can start the task and keep a
 * reference to it in one expression. start simply calls executeTask.
 */
package lanbetra.android.os;

import base.util.AsyncTaskEx;

/**
 * The app's AsyncTask: AsyncTaskEx with the no-argument starts the screens use.
 */
public abstract class ModernAsyncTask<Params, Progress, Result> extends AsyncTaskEx<Params, Progress, Result> {

	/**
	 * execute with no arguments. A null array, not an Object[0], so that the Void... overrides of
	 * doInBackground take it.
	 */
	@SuppressWarnings("unchecked")
	public final ModernAsyncTask<Params, Progress, Result> executeTask() {
		execute((Params[]) null);
		return this;
	}

	public final ModernAsyncTask<Params, Progress, Result> start() {
		return executeTask();
	}
}
