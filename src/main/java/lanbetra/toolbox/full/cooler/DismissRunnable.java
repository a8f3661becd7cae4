/*
 * On Honeycomb and later, animates the given positions away through the activity's dismissAdapter.
 * Older platforms skip the animation and go straight to hiding the progress view and showing
 * result 4.
 */
package lanbetra.toolbox.full.cooler;

import android.os.Build;
import android.view.View;

import java.util.ArrayList;

import lanbetra.toolbox.full.result.ResultHelper;

class DismissRunnable implements Runnable {
    final CpuCoolerActivity activity;
    final ArrayList positions;

    DismissRunnable(CpuCoolerActivity activity, ArrayList positions) {
        this.activity = activity;
        this.positions = positions;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            activity.dismissAdapter.animateDismiss(positions);
        } else {
            activity.progressView.setVisibility(View.GONE);
            ResultHelper.showResult(activity.getAppContext(), 4, 0L);
        }
    }
}
