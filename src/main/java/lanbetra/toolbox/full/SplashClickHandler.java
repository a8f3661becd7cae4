/*
 * Calls launchMain on ASplash whenever ViewClickListener passes a click to handleClick.
 */
package lanbetra.toolbox.full;

import android.view.View;

import util.ViewClickListener;

class SplashClickHandler extends ViewClickListener {
  final ASplash splash;

  SplashClickHandler(ASplash splash) {
    this.splash = splash;
  }

  @Override
  protected void handleClick(View view) {
    splash.launchMain();
  }
}
