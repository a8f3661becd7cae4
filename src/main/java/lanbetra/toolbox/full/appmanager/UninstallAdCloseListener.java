/*
 * Ad callback tied to the uninstall activity. It overrides only onClosed and leaves every other ad
 * event to the base listener.
 */
package lanbetra.toolbox.full.appmanager;

import lanbetra.luckad.ad.admob.AdInteractionListener;

class UninstallAdCloseListener extends AdInteractionListener {

    UninstallAdCloseListener(final AppUninstallActivity appUninstallActivity) {
        this.activity = appUninstallActivity;
    }

    final AppUninstallActivity activity;

    /**
     * Closing the ad only clears the activity's ad-showing flag.
     */
    @Override
    public void onClosed() {
        activity.setAdShowing(false);
    }
}
