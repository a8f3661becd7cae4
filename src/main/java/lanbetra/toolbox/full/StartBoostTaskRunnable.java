package lanbetra.toolbox.full;

class StartBoostTaskRunnable implements Runnable {

    final QuickBoostAnimActivity activity;

    StartBoostTaskRunnable(QuickBoostAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Kept on the activity so ShowResultRunnable can read its commandCount.
        activity.helper = new MemoryCleanTask(activity);
        activity.helper.execute(new Void[0]);
    }
}
