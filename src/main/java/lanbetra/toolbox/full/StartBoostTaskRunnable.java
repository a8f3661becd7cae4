/*
 * Creates and starts a fresh MemoryCleanTask, storing it on the activity where ShowResultRunnable
 * later reads its count.
 */
package lanbetra.toolbox.full;

class StartBoostTaskRunnable implements Runnable {

    final QuickBoostAnimActivity activity;

    StartBoostTaskRunnable(QuickBoostAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.cleanTask = new MemoryCleanTask(activity);
        activity.cleanTask.execute(new Void[0]);
    }
}
