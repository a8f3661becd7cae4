/*
 * Tracks whether an animation is running on ResultActivity: animationDone is cleared when the
 * animation starts and set when it ends, so other code can check for completion.
 */
package lanbetra.toolbox.full;

import android.view.animation.Animation;

class ResultAnimationFlagListener implements android.view.animation.Animation.AnimationListener {
  final ResultActivity activity;

  ResultAnimationFlagListener(ResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onAnimationStart(Animation paramAnimation) {
    activity.animationDone = false;
  }

  @Override
  public void onAnimationEnd(Animation paramAnimation) {
    activity.animationDone = true;
  }

  @Override
  public void onAnimationRepeat(Animation paramAnimation) {
  }
}
