/*
 * Wraps the worker callable so that, once it completes, done() passes the outcome to the
 * main-thread handler: message 1 with the result, or message 3 when cancelled. Either message then
 * calls finish or finishCancelled on the owner.
 */
package base.util;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

class ResultFutureTask<Result> extends FutureTask<Result> {
	final AsyncTaskEx owner;

	ResultFutureTask(AsyncTaskEx owner, Callable<Result> callable) {
		super(callable);
		this.owner = owner;
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	protected void done() {
		Result result = null;
		try {
			result = get();
		} catch (InterruptedException e) {
			// After an interrupt the result stays null and is still posted below as a normal
			// result.
			Log.w("AsyncTaskEx", e);
		} catch (ExecutionException e) {
			// An exception thrown by doInBackground is rethrown on the pool thread, so no message
			// is posted and neither finish nor onCancelled runs.
			throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
		} catch (CancellationException e) {
			// 3: task cancelled
			AsyncTaskEx.handler.obtainMessage(3, new AsyncTaskResult<Result>(owner, (Result[]) null)).sendToTarget();
			return;
		} catch (Throwable t) {
			throw new RuntimeException("An error occured while executing " + "doInBackground()", t);
		}

		// 1: result posted
		AsyncTaskEx.handler.obtainMessage(1, new AsyncTaskResult<Result>(owner, result)).sendToTarget();
	}
}
