/*
 * Off the UI thread, each CpuProcessInfo in itemAdapter recomputes its usage. Back on the UI
 * thread, a non-empty list is sorted, the summary count is filled in and busy is set, which turns
 * the action view into the cool-down trigger. An empty list hides the scan views and, after a
 * delay, leaves for the result screen.
 */
package lanbetra.toolbox.full.cooler;

import android.view.View;

import clean.booster.phone.R;

import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.clean.ProgressViewHelper;

/**
 * Refreshes usage for every listed process. It then sorts the list and shows the summary, or
 * opens the result screen when the list is empty.
 */
class CpuUsageTask extends ModernAsyncTask {
    final CpuCoolerActivity activity;

    CpuUsageTask(CpuCoolerActivity activity) {
        this.activity = activity;
    }

    protected Void updateAllUsage(Void... params) {
        try {
            // An exception stops the loop, so later processes keep their previous usage.
            for (int i = 0; i < activity.itemAdapter.getCount(); i++) {
                CpuProcessInfo proc = activity.itemAdapter.getItemAt(i);
                proc.updateUsage();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected void onUsageUpdated(Void result) {
        // Calls the base onPostExecute(result) before doing anything of its own.
        super.onPostExecute(result);
        if (activity.itemAdapter.getCount() != 0) {
            // Sorted before the summary is shown, so the rows appear in their final order.
            activity.itemAdapter.sortItems();
    
            activity.prepareSummary();
            // The number of listed processes is filled into the summary format.
            ProgressViewHelper.setStatusLeftText(activity.findViewById(R.id.qy),
                    activity.getString(activity.summaryFormatRes,
                            activity.itemAdapter.getCount()));
            // setBusy(true) makes the action view visible and enabled, and a tap now cools instead
            // of closing.
            activity.setBusy(true);
            // Both branches hide the content view and stop the scanning animation; only the
            // follow-up differs.
            activity.contentView.setVisibility(View.GONE);
            activity.scanningAnim.setVisibility(View.GONE);
            activity.scanningAnim.stopAnimation();
        } else {
            activity.contentView.setVisibility(View.GONE);
            activity.scanningAnim.setVisibility(View.GONE);
            activity.scanningAnim.stopAnimation();
            // The list is empty, so after 550 ms the activity's showEmptyResult runs.
            activity.contentView.postDelayed(new EmptyUsageRunnable(this), 550l);
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return updateAllUsage((Void[]) objects);
    }

    @Override
    protected void onPostExecute(Object result) {
        onUsageUpdated((Void) result);
    }

}
