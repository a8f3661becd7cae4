/*
 * Hides the system info screen's ad when the user leaves the app through it, without logging any
 * event.
 */
package lanbetra.toolbox.full.info;

import lanbetra.luckad.ad.admob.AdInteractionListener;

class SystemInfoAdCloseListener extends AdInteractionListener {
    final SystemInfo systemInfo;

    SystemInfoAdCloseListener(SystemInfo systemInfo) {
        this.systemInfo = systemInfo;
    }

    @Override
    public void onLeftApplication() {
        this.systemInfo.showAd(false);
    }
}
