/*
 * Routes a click on the cooler's action view to CpuCoolerActivity.onActionClick, which cools or
 * closes depending on the activity's busy flag.
 */
package lanbetra.toolbox.full.cooler;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final CpuCoolerActivity activity;

    ActionClickListener(CpuCoolerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Shares onActionClick with the back button; nothing here tells the two apart.
        activity.onActionClick();
    }
}
