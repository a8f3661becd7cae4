/*
 * Listens to an animation on AShortcutBoost. When it starts, the shortcut button becomes visible.
 */
package lanbetra.toolbox.full;

import android.view.View;
import android.view.animation.Animation;

import clean.booster.phone.R;

class BoostAnimationListener implements Animation.AnimationListener {
  final AShortcutBoost boost;

  BoostAnimationListener(AShortcutBoost boost) {
    this.boost = boost;
  }

  @Override
  public void onAnimationStart(Animation animation) {
    boost.shortcutButton.setVisibility(View.VISIBLE);
  }

  /**
   * When the animation ends, the circle icon is swapped to drawable m2 before startProgressTimer
   * is called.
   */
  @Override
  public void onAnimationEnd(Animation animation) {
    boost.circleIcon.setImageResource(R.drawable.m2);
    boost.startProgressTimer();
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
