/*
 * Background task that splits AMain2's memory refresh between a worker thread and the main thread.
 */
package lanbetra.toolbox.full.home;

import lanbetra.android.os.ModernAsyncTask;

/**
 * Reloads memory info in doInBackground, then refreshes the memory views in onPostExecute.
 */
class MemoryRefreshTask extends ModernAsyncTask<Void, Void, Void> {
    final AMain2 activity;

    MemoryRefreshTask(AMain2 activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        activity.loadMemoryInfo();
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Runs after doInBackground returns, so both memory fields are set before the views read
        // them.
        activity.updateMemoryViews();
    }
}
