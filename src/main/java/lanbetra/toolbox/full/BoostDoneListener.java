/*
 * Animation listener that calls showCircle on AShortcutBoost once the animation ends.
 */
package lanbetra.toolbox.full;

import android.view.animation.Animation;

class BoostDoneListener implements Animation.AnimationListener {
  final BoostHandler host;
  final AShortcutBoost boost;

  BoostDoneListener(BoostHandler host, AShortcutBoost boost) {
    this.host = host;
    this.boost = boost;
  }

  @Override
  public void onAnimationStart(Animation arg0) {

  }

  @Override
  public void onAnimationRepeat(Animation arg0) {

  }

  /**
   * The start and repeat callbacks are empty, so only the end of the animation has any effect.
   */
  @Override
  public void onAnimationEnd(Animation arg0) {
    boost.showCircle();
  }
}
