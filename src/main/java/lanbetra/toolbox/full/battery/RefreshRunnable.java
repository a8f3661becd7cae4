package lanbetra.toolbox.full.battery;

/**
 * Posted after each kill so the status view shows the activity's count of stopped apps on the
 * handler's thread.
 */
class RefreshRunnable implements Runnable {
    final KillTask task;

    RefreshRunnable(KillTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.statusView.update(task.activity.killedCount);
    }
}
