/*
 * Sequences two text animations on LoadResActivity. The title becomes visible when the watched
 * animation starts; when it ends, the subtitle is shown and runs the second animation given to the
 * constructor.
 */
package lanbetra.toolbox.full;

import android.view.View;
import android.view.animation.Animation;

class LoadResAnimationListener implements Animation.AnimationListener {

    final LoadResActivity activity;
    final Animation animation;

    LoadResAnimationListener(LoadResActivity activity, Animation animation) {
        this.activity = activity;
        this.animation = animation;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.titleView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.subtitleView.setVisibility(View.VISIBLE);
        activity.subtitleView.startAnimation(this.animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
