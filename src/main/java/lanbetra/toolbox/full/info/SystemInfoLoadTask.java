/*
 * Runs one system info load off the UI thread and shows the result on it. doInBackground calls the
 * screen's loadInfo, and onPostExecute calls showInfo unless the task was cancelled. Each step
 * catches and logs its own exceptions, so a failed load or display does not end the task with an
 * error.
 */
package lanbetra.toolbox.full.info;

import base.util.LogUtil;

import lanbetra.android.os.ModernAsyncTask;

class SystemInfoLoadTask extends ModernAsyncTask {
    final SystemInfo systemInfo;

    SystemInfoLoadTask(SystemInfo systemInfo) {
        this.systemInfo = systemInfo;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Bridges the untyped base-class callback to the typed loadInfo; the params carry nothing
        // and are ignored.
        return loadInfo((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        updateUi((Void) result);
    }

    protected Void loadInfo(Void... params) {
        try {
            this.systemInfo.loadInfo();
        } catch (Exception e) {
            LogUtil.logException(SystemInfo.TAG, e);
        }
        return null;
    }

    protected void onPreExecute() {
        try {
            super.onPreExecute();
        } catch (Exception e) {
            LogUtil.logException(SystemInfo.TAG, e);
        }
    }

    protected void updateUi(Void result) {
        try {
            // showInfo is skipped when the task was cancelled.
            if (!isCancelled()) {
                this.systemInfo.showInfo();
            }
        } catch (Exception e) {
            LogUtil.logException(SystemInfo.TAG, e);
        }
    }
}
