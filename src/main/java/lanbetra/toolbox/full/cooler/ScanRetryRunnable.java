package lanbetra.toolbox.full.cooler;

class ScanRetryRunnable implements Runnable {
    final CpuScanTask task;

    ScanRetryRunnable(CpuScanTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // Posted after a low-usage scan; asks the activity to scan again.
        task.activity.retryScan();
    }
}
