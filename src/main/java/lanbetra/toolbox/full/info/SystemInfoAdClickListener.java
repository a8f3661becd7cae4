/*
 * Reacts to the user leaving the app through an ad on the system info screen: it logs a click
 * event under a fixed name and then asks the screen to hide the ad.
 */
package lanbetra.toolbox.full.info;

import android.content.Context;

import analytics.EventTracker;

import lanbetra.luckad.ad.admob.AdInteractionListener;

class SystemInfoAdClickListener extends AdInteractionListener {
    final SystemInfo systemInfo;
    final Context context;

    SystemInfoAdClickListener(SystemInfo systemInfo, Context context) {
        this.systemInfo = systemInfo;
        this.context = context;
    }

    @Override
    public void onLeftApplication() {
        EventTracker.sendClickEvent(this.context, "v1_system_info_adclick");
        this.systemInfo.showAd(false);
    }
}
