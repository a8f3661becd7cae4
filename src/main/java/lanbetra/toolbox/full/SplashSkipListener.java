/*
 * Handles a click on the splash skip control by going straight to the main screen via launchMain;
 * no event is logged.
 */
package lanbetra.toolbox.full;

import android.view.View;

import util.ViewClickListener;

class SplashSkipListener extends ViewClickListener {

    final ASplash splash;

    SplashSkipListener(ASplash splash) {
        this.splash = splash;
    }

    @Override
    protected void onViewClick(View view) {
        splash.launchMain();
    }
}
