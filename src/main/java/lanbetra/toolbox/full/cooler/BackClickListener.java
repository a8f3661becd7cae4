/*
 * Sends every click on the view it is attached to on to the activity's onActionClick.
 */
package lanbetra.toolbox.full.cooler;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final CpuCoolerActivity activity;

    BackClickListener(CpuCoolerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onActionClick();
    }
}
