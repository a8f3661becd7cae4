/*
 * Runs ModernAsyncTask subclasses on a real background pool while the test drives the Robolectric
 * main looper by hand. Each callback is recorded with the thread it ran on. CountDownLatch objects
 * control when doInBackground may finish. One test starts two tasks that can only finish together.
 * The other cancels a task that is blocked and checks that onCancelled runs instead of
 * onPostExecute.
 */
package lanbetra.android.os;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ModernAsyncTaskTest {

	/** records each callback with the thread it ran on; doInBackground waits for the latch */
	static class RecordingTask extends ModernAsyncTask<Void, Integer, String> {
		/**
		 * The list is synchronized because the pool thread and the test's main thread both add to
		 * it and read it.
		 */
		final List<String> calls = Collections.synchronizedList(new ArrayList<String>());
		/**
		 * started lets a test wait until doInBackground is really running before it acts.
		 */
		final CountDownLatch started = new CountDownLatch(1);
		final CountDownLatch release;
		final CountDownLatch other;

		RecordingTask(CountDownLatch release, CountDownLatch other) {
			this.release = release;
			this.other = other;
		}

		/**
		 * A callback on the pool thread has no looper or a different one, so any looper other than
		 * the main one counts as "pool".
		 */
		private String where() {
			return Looper.myLooper() == Looper.getMainLooper() ? "main" : "pool";
		}

		@Override
		protected void onPreExecute() {
			calls.add("pre:" + where());
		}

		@Override
		protected String doInBackground(Void... params) {
			calls.add("background:" + where());
			started.countDown();
			// Both latches are counted down before the wait, so a task that shares one latch in
			// both roles releases its own share of the count first.
			other.countDown();
			try {
				// The result of await is ignored. After 5 s the task continues as if released, so
				// a missing countdown makes the test slow but does not hang it.
				release.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
				calls.add("interrupted");
				return null;
			}
			// Progress is published only after the wait, so "progress 50" can appear only between
			// "background" and "post".
			publishProgress(50);
			return "done";
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			calls.add("progress " + values[0] + ":" + where());
		}

		@Override
		protected void onPostExecute(String result) {
			calls.add("post " + result + ":" + where());
		}

		@Override
		protected void onCancelled() {
			calls.add("cancelled:" + where());
		}
	}

	/**
	 * Polls up to 500 times, about 5 s. Each round sleeps 10 ms to give the pool thread time, then
	 * idles the main looper so that callbacks posted from the pool run. It does not fail when time
	 * runs out; the assertions that follow do.
	 */
	private static void idleUntil(RecordingTask task, String call) throws InterruptedException {
		for (int i = 0; i < 500 && !task.calls.contains(call); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void runsInOrderAndTwoTasksStartedTogetherDoNotWaitForEachOther() throws Exception {
		// each task only finishes once the other one's doInBackground has started
		CountDownLatch bothStarted = new CountDownLatch(2);
		// Both tasks use the same latch of count two as release and as other. Each counts it down
		// once when doInBackground starts, so neither passes its await until both have begun.
		RecordingTask first = new RecordingTask(bothStarted, bothStarted);
		RecordingTask second = new RecordingTask(bothStarted, bothStarted);

		// first is launched with executeTask and second with start, so both entry points are
		// covered. The status is RUNNING straight after the call, before the looper has run.
		first.executeTask();
		second.start();
		assertEquals(ModernAsyncTask.Status.RUNNING, first.getStatus());
		idleUntil(first, "post done:main");
		idleUntil(second, "post done:main");

		for (RecordingTask task : new RecordingTask[] { first, second }) {
			// onPreExecute runs on main, doInBackground on the pool, and progress and the result
			// come back to main, in that order.
			assertEquals("[pre:main, background:pool, progress 50:main, post done:main]", task.calls.toString());
			assertEquals(ModernAsyncTask.Status.FINISHED, task.getStatus());
			assertFalse(task.isCancelled());
		}
	}

	@Test
	public void cancelGivesOnCancelledInsteadOfOnPostExecute() throws Exception {
		// No one ever counts down release, so doInBackground stays blocked in await until it is
		// interrupted or the 5 s run out.
		RecordingTask task = new RecordingTask(new CountDownLatch(1), new CountDownLatch(1));
		task.execute();
		// The test waits for started so that cancel(true) interrupts the await. The task then
		// records "interrupted" and returns null.
		assertTrue(task.started.await(5, TimeUnit.SECONDS));

		assertTrue(task.cancel(true));
		idleUntil(task, "cancelled:main");

		assertTrue(task.isCancelled());
		assertTrue(task.calls.contains("cancelled:main"));
		// The recorded calls are passed as the failure message, so a failed run shows the whole
		// sequence.
		assertFalse(task.calls.toString(), task.calls.toString().contains("post"));
		assertEquals(ModernAsyncTask.Status.FINISHED, task.getStatus());
	}
}
