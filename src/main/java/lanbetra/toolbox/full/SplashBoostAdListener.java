package lanbetra.toolbox.full;

import analytics.EventTracker;

import lanbetra.luckad.ad.admob.AdStateListener;

/**
 * Clicking the splash's ScreenOne ad also leaves the splash for the main screen, then logs the
 * click.
 */
class SplashBoostAdListener extends AdStateListener {

    final ASplash splash;

    SplashBoostAdListener(ASplash splash) {
        this.splash = splash;
    }

    @Override
    public void onClicked() {
        splash.launchMain();
        EventTracker.sendClickEvent(splash.getContext(), "v1_start_UBclick");
    }
}
