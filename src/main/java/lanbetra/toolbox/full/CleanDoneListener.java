/*
 * Animation listener that calls showCircle on AShortcutClean once the animation ends.
 */
package lanbetra.toolbox.full;

import android.view.animation.Animation;

class CleanDoneListener implements Animation.AnimationListener {
  final CleanHandler host;
  final AShortcutClean clean;

  CleanDoneListener(CleanHandler host, AShortcutClean clean) {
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
   * The start and repeat callbacks are empty, so only the end of the animation has any effect.
   */
  @Override
  public void onAnimationEnd(Animation arg0) {
    clean.showCircle();
  }
}
