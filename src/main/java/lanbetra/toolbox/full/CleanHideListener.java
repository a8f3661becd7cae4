/*
 * Closes the clean screen when a hide animation finishes: cleanPanel is set to GONE and then the
 * activity is finished.
 */
package lanbetra.toolbox.full;

import android.view.View;
import android.view.animation.Animation;

class CleanHideListener implements Animation.AnimationListener {
  final CleanHandler host;
  final AShortcutClean clean;

  CleanHideListener(CleanHandler host, AShortcutClean clean) {
    this.host = host;
    this.clean = clean;
  }

  @Override
  public void onAnimationStart(Animation arg0) {

  }

  @Override
  public void onAnimationRepeat(Animation arg0) {

  }

  /**
   * Start and repeat are ignored; only the animation's end hides and closes.
   */
  @Override
  public void onAnimationEnd(Animation arg0) {
    clean.cleanPanel.setVisibility(View.GONE);
    clean.finish();
  }
}
