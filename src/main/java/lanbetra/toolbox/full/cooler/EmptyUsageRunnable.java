/*
 * Carries the CpuUsageTask so that, when the delayed post runs, it can reach the task's activity
 * and leave the screen.
 */
package lanbetra.toolbox.full.cooler;

class EmptyUsageRunnable implements Runnable {
    final CpuUsageTask task;

    EmptyUsageRunnable(CpuUsageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Posted when nothing was listed after the usage update; opens the result screen.
        task.activity.showEmptyResult();
    }
}
