package lanbetra.toolbox.full.cooler;

class CpuUsageRetryRunnable implements Runnable {
    final CpuUsageTask task;

    CpuUsageRetryRunnable(CpuUsageTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Posted when nothing was listed after the usage update; asks the activity to scan again.
        task.activity.retryScan();
    }
}
