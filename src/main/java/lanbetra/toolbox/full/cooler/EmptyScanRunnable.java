/*
 * Holds the CpuScanTask only so that, when the delayed post runs, it can reach the task's
 * activity.
 */
package lanbetra.toolbox.full.cooler;

class EmptyScanRunnable implements Runnable {
    final CpuScanTask task;

    EmptyScanRunnable(CpuScanTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Posted after a low-usage scan; opens the result screen.
        task.activity.showEmptyResult();
    }
}
