/*
 * Sets the activity's toastShown flag, then shows the R.string.d3 text as a long toast on the
 * application context.
 */
package lanbetra.toolbox.full.cooler;

import android.widget.Toast;

import clean.booster.phone.R;

import base.util.ToastHelper;

class ShowToastRunnable implements Runnable {
    final CpuCoolerActivity activity;

    ShowToastRunnable(CpuCoolerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.toastShown = true;
        ToastHelper.showResource(activity.getAppContext(), R.string.d3,
                Toast.LENGTH_LONG);
    }
}
