package lanbetra.toolbox.full;

import analytics.EventTracker;

import lanbetra.luckad.ad.admob.AdStateListener;

/**
 * If the splash ad fails to load, the splash goes straight on to the main screen.
 */
class SplashBoostAdListener extends AdStateListener {

    final ASplash splash;

    SplashBoostAdListener(ASplash splash) {
        this.splash = splash;
    }

    @Override
    public void onFailed() {
        splash.launchMain();
        EventTracker.sendClickEvent(splash.getContext(), "v1_start_UBclick");
    }
}
