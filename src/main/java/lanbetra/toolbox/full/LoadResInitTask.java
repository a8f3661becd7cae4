/*
 * Runs MultiDex installation and the App's onResourcesLoaded step off the main thread, ignoring
 * any exception. When that work returns, it finishes LoadResActivity and ends the whole process
 * with System.exit(0).
 */
package lanbetra.toolbox.full;

import android.os.AsyncTask;
import android.support.multidex.MultiDex;

class LoadResInitTask extends AsyncTask {

    final LoadResActivity activity;

    LoadResInitTask(LoadResActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        try {
            MultiDex.install(activity.getApplication());
            ((App) activity.getApplication()).onResourcesLoaded(activity);
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Object o) {
        activity.finish();
        System.exit(0);
    }
}
