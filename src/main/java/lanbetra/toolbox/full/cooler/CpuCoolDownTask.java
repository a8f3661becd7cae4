/*
 * Stops the listed apps off the UI thread through the activity's cooler, with one deleteItems call
 * per package. Then, on the UI thread, it clears busy and passes a highlighted temperature
 * sentence to showResult, which slides the rows away. It reads the activity's itemAdapter, cooler,
 * singleMode and singlePackage directly, so it can only run after onCreate has set them;
 * onActionClick is what starts it.
 */
package lanbetra.toolbox.full.cooler;

import android.text.Spannable;

import clean.booster.phone.R;

import base.util.LogUtil;

import java.util.Collections;

import lanbetra.android.os.ModernAsyncTask;

/**
 * doInBackground forwards to coolInBackground and onPostExecute to onCoolDownFinished, which shows the
 * result text once the apps are stopped.
 */
class CpuCoolDownTask extends ModernAsyncTask {

    final CpuCoolerActivity activity;

    CpuCoolDownTask(CpuCoolerActivity activity) {
        this.activity = activity;
    }

    protected Void coolInBackground(Void... params) {
        try {
            if (!activity.singleMode) {
                // Walks the items from last to first and stops early as soon as isCancelled() returns true.
                for (int i = activity.itemAdapter.getCount() - 1; i >= 0; i--) {
                    if (isCancelled()) {
                        break;
                    }
                    CpuProcessInfo proc = activity.itemAdapter.getItemAt(i);
                    // One call per package, so a cancel between calls leaves the remaining apps
                    // running; each call reports the memory the shared scanner found for that
                    // package.
                    activity.cooler.deleteItems(Collections.singletonList(proc.getPackageName()));
                }
            } else {
                // In single mode, only singlePackage is cooled.
                activity.cooler.deleteItems(Collections.singletonList(activity.singlePackage));
            }
        } catch (Exception e) {
            // Any failure ends the loop; the task is logged and still returns null.
            LogUtil.logException(CpuCoolerActivity.TAG, e);
        }
        return null;
    }

    protected void onCoolDownFinished(Void result) {
        showCooledText();
    }

    private void showCooledText() {
        try {
            // The temperature is truncated to an int before the unit is appended, so 42.7 turns into "42"
            // followed by the unit label. The same label is passed to highlight, which keeps the
            // number and unit marked together.
            String tempLabel = (int) activity.getCurrentTemp()
                    + getTempUnitLabel();
            String realStr = activity.getString(R.string.d2, tempLabel);
            Spannable hlstr = CpuCoolerActivity.highlight(realStr,
                    String.valueOf(tempLabel));
            // busy is cleared before the result shows, so a later tap on the action view closes
            // the activity instead of cooling again.
            activity.setBusy(false);
            activity.showResult(hlstr);
        } catch (Exception e) {
            LogUtil.logException(CpuCoolerActivity.TAG, e);
        }
    }

    private String getTempUnitLabel() {
        // tempUnit 1 selects s8; any other value selects s7.
        final boolean tempF = activity.tempUnit == 1;
        return tempF ? activity.getString(R.string.s8) : activity.getString(R.string.s7);
    }

    /**
     * ModernAsyncTask's raw Object signatures are bridged to the typed methods; onActionClick
     * passes new Void[0], which is what this cast expects.
     */
    @Override
    protected Object doInBackground(Object[] objects) {
        return coolInBackground((Void[]) objects);
    }

    @Override
    protected void onPostExecute(Object result) {
        onCoolDownFinished((Void) result);
    }

}
