/*
 * Names each pool thread "AsyncTaskEx #n", counting from 1 with an atomic counter, so no two
 * threads share a number.
 */
package base.util;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/** A factory to create threads */
final class AsyncTaskExThreadFactory implements ThreadFactory {
	private final AtomicInteger threadNumber = new AtomicInteger(1);

	public Thread newThread(Runnable r) {
		return new Thread(r, "AsyncTaskEx #" + threadNumber.getAndIncrement());
	}
}
