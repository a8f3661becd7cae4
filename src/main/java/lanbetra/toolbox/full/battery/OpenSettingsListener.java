/*
 * On click, opens the ASetting screen and sends the "v1_charge_settings" click event. The
 * activity's getActivity() result is passed to both calls.
 */
package lanbetra.toolbox.full.battery;

import android.view.View;

import analytics.EventTracker;

import base.util.intent.IntentHelper;

import lanbetra.toolbox.full.setting.ASetting;

import util.BaseClickListener;

class OpenSettingsListener extends BaseClickListener {
    final SmartChargingActivity activity;

    OpenSettingsListener(SmartChargingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected void onViewClick(View view) {
        IntentHelper.startActivity(this.activity.getActivity(), ASetting.class);
        EventTracker.sendClickEvent(this.activity.getActivity(), "v1_charge_settings");
    }
}
