package lanbetra.toolbox.full.cooler;

class CpuCoolRetryRunnable implements Runnable {
    final CpuCoolTask task;

    CpuCoolRetryRunnable(CpuCoolTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Posted when nothing was listed after cooling; asks the activity to scan again.
        task.activity.retryScan();
    }
}
