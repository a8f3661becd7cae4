package base.util;

import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * An AsyncTask-like task that runs on its own thread pool.
 */
public abstract class AsyncTaskEx<Params, Progress, Result> {

	/*
	 * an unbounded work queue to make sure tasks are not rejected
	 * 'keep-alive' setting for non-core thread to 10 seconds
	 */
	private static final ThreadFactory threadFactory = new AsyncTaskExThreadFactory();
	/**
	 * Unbounded queue: ThreadPoolExecutor only adds threads past the core size when the queue is
	 * full, so at most five tasks run at once and the rest wait.
	 */
	private static final LinkedBlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<Runnable>();
	private static final ThreadPoolExecutor executor = new ThreadPoolExecutor(5, 10, 10, TimeUnit.SECONDS, workQueue, threadFactory);

	/**
	 * Bound to the main looper, so onPostExecute, onProgressUpdate and onCancelled run on the main
	 * thread.
	 */
	static final InternalHandler handler = new InternalHandler();

	private volatile Status status = Status.PENDING;

	private final WorkerTask<Params, Result> worker = new WorkerCallable<Params, Result>(this);
	private final FutureTask<Result> future = new ResultFutureTask<Result>(this, worker);

	/** invoked on the calling thread before the task is executed */
	protected void onPreExecute() {
	}

	/** invoked on the handler's thread after the background computation finishes */
	protected void onPostExecute(Result result) {
	}

	/** runs on the handler's thread when a progress message is handled */
	protected void onProgressUpdate(Progress... progress) {
	}

	/** runs on the handler's thread after the task was cancelled */
	protected void onCancelled() {
	}

	/** override this method with code to execute in background */
	protected abstract Result doInBackground(Params... params);

	/**
	 * Each instance runs once; a second call throws while running or after finishing.
	 */
	public final AsyncTaskEx<Params, Progress, Result> execute(Params... params) {
		if (status != Status.PENDING) {
			switch (status) {
			case RUNNING:
				throw new IllegalStateException("Cannot execute task:" + " the task is already running.");
			case FINISHED:
				throw new IllegalStateException("Cannot execute task:" + " the task has already been executed "
						+ "(a task can be executed only once)");
			default:
				break;
			}
		}

		// Status is checked and set without locking, so execute is meant to be called from one
		// thread.
		status = Status.RUNNING;

		onPreExecute();

		// Params are set before submission; the executor hand-off makes them visible to the pool
		// thread.
		worker.params = params;
		executor.execute(future);

		return this;
	}

	void finish(Result result) {
		onPostExecute(result);
		// Status becomes FINISHED only after onPostExecute returns.
		status = Status.FINISHED;
	}

	void finishCancelled() {
		onCancelled();
		status = Status.FINISHED;
	}

	public final Status getStatus() {
		return status;
	}

	public final boolean isCancelled() {
		return future.isCancelled();
	}

	/** onCancelled then runs on the main thread instead of onPostExecute */
	public final boolean cancel(boolean mayInterruptIfRunning) {
		return future.cancel(mayInterruptIfRunning);
	}

	/** called from doInBackground; onProgressUpdate gets the values on the main thread */
	protected final void publishProgress(Progress... values) {
		if (!isCancelled()) {
			handler.obtainMessage(2, new AsyncTaskResult<Progress>(this, values)).sendToTarget();
		}
	}

	public enum Status {
		PENDING, RUNNING, FINISHED
	}
}
