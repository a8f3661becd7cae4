/*
 * A fixed-size thread pool whose worker threads can be held back before each task starts. pause
 * sets a flag under a lock. beforeExecute runs on the worker thread before every task and waits on
 * a condition while that flag is set. resume clears the flag and wakes all waiting workers. Tasks
 * that are already running are not stopped; only tasks that have not started yet wait.
 */
package lanbetra.toolbox.full.filemanager;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class PausableExecutor extends ThreadPoolExecutor {

    private boolean paused;
    private ReentrantLock lock = new ReentrantLock();
    private Condition resumeCondition = lock.newCondition();

    public PausableExecutor(int poolSize) {
        // Core and maximum size are both poolSize and the queue is unbounded, so the pool never
        // grows past poolSize and extra tasks wait in the queue.
        super(poolSize, poolSize, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
    }

    @Override
    protected void beforeExecute(Thread thread, Runnable task) {
        super.beforeExecute(thread, task);

        lock.lock();
        try {
            // A loop rather than an if, so a spurious wakeup checks the flag again before the task
            // proceeds.
            while (paused) {
                resumeCondition.await();
            }
        } catch (InterruptedException e) {
            // await clears the interrupt status when it throws, so it is set again here; the task
            // then runs even if the pool is still paused.
            thread.interrupt();//re-interrupt
        } finally {
            lock.unlock();
        }
    }

    public void pause() {
        lock.lock();
        try {
            paused = true;
        } finally {
            lock.unlock();
        }
    }

    public void resume() {
        lock.lock();
        try {
            paused = false;
            // signalAll rather than signal, because every paused worker is waiting in
            // beforeExecute.
            resumeCondition.signalAll();
        } finally {
            lock.unlock();
        }
    }

}
