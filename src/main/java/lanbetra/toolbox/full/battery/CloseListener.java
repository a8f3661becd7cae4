/*
 * On click, finishes the charging activity and then sends the "v1_charge_close" click event.
 */
package lanbetra.toolbox.full.battery;

import android.view.View;

import analytics.EventTracker;

import util.BaseClickListener;

class CloseListener extends BaseClickListener {
    final SmartChargingActivity activity;

    CloseListener(SmartChargingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onViewClick(View view) {
        this.activity.finish();
        EventTracker.sendClickEvent(this.activity.getActivity(), "v1_charge_close");
    }
}
