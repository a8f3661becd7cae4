/*
 * Closes the boost screen when a hide animation finishes: the container is set to GONE and then
 * the activity is finished.
 */
package lanbetra.toolbox.full;

import android.view.View;
import android.view.animation.Animation;

class BoostHideListener implements Animation.AnimationListener {
  final BoostHandler host;
  final AShortcutBoost boost;

  BoostHideListener(BoostHandler host, AShortcutBoost boost) {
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
   * Start and repeat are ignored; only the animation's end hides and closes.
   */
  @Override
  public void onAnimationEnd(Animation arg0) {
    boost.container.setVisibility(View.GONE);
    boost.finish();
  }
}
