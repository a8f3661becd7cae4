/*
 * When the splash ad reports a click, leaves the splash for the main screen through launchMain,
 * then logs the ad-click event.
 */
package lanbetra.toolbox.full;

import analytics.EventTracker;

import lanbetra.luckad.ad.admob.AdInteractionListener;

class SplashAdClickListener extends AdInteractionListener {

    final ASplash splash;

    SplashAdClickListener(ASplash splash) {
        this.splash = splash;
    }

    @Override
    public void onClickedCallback() {
        splash.launchMain();
        EventTracker.sendClickEvent(splash.getContext(), "v1_start_adclick");
    }
}
