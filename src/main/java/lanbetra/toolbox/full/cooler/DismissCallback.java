/*
 * Runs once a list dismissal completes: it hides the activity's progress view and calls
 * ResultHelper.showResult with 4 and 0L.
 */
package lanbetra.toolbox.full.cooler;

import android.view.View;
import android.widget.AbsListView;

import lanbetra.toolbox.full.result.ResultHelper;

class DismissCallback implements com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback {
    final CpuCoolerActivity activity;

    DismissCallback(CpuCoolerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(AbsListView view, int[] positions) {
        activity.progressView.setVisibility(View.GONE);
        ResultHelper.showResult(activity.getAppContext(), 4, 0L);
    }
}
