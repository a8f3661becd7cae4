/*
 * When the scanning animation ends, this swaps ResultActivity from its scanning view to its result
 * view and starts the stored animation there. On the first end after a start, it may also show a
 * rate prompt and load an ad.
 */
package lanbetra.toolbox.full;

import android.view.View;
import android.view.animation.Animation;

import base.util.Preferences;
import lanbetra.luckad.ad.admob.RewardAdManager;
import lanbetra.toolbox.full.clean.RatePromptHelper;

class ResultAnimationListener implements android.view.animation.Animation.AnimationListener {
  final ResultActivity activity;
  final Animation animation;

  ResultAnimationListener(ResultActivity activity, Animation animation) {
    this.activity = activity;
    this.animation = animation;
  }

  @Override
  public void onAnimationStart(Animation paramAnimation) {
    activity.animationPending = true;
    activity.scanningView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAnimationEnd(Animation paramAnimation) {
    activity.scanningView.clearAnimation();
    activity.scanningView.setVisibility(View.GONE);
    activity.resultView.setVisibility(View.VISIBLE);
    activity.resultView.startAnimation(animation);

    // animationPending is set in onAnimationStart and cleared here. The prompt and the ad load
    // therefore run at most once per start, not on every end.
    if (activity.animationPending) {
      activity.animationPending = false;
      if (activity.resultType == 0) {
        RatePromptHelper.showRatePromptIfDue(activity);
      }

      // The ad loads only when no reward ad is loaded and the preference is true; the preference
      // defaults to true when unset.
      if (!RewardAdManager.getInstance(activity.getContext()).isRewardLoaded()
              && Preferences.getBoolean2(activity.getContext(), "key_ad_language_module_showadResult", true)) {
        try {
          activity.adapter.loadAd(activity.resultType, activity.source);
        } catch (Exception ex) {
          ex.printStackTrace();
        }
      }
    }
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }
}
