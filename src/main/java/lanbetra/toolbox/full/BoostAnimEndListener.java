package lanbetra.toolbox.full;

import android.view.View;

import com.motion.animation.MotionAnimator;
import com.motion.animation.MotionListener;

/**
 * Closes the boost screen 2.6 seconds after the final motion animation ends.
 */
class BoostAnimEndListener implements MotionListener {

    final QuickBoostAnimActivity activity;

    BoostAnimEndListener(QuickBoostAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(MotionAnimator animator) {
    }

    @Override
    public void onAnimationEnd(MotionAnimator animator) {
        activity.handler.postDelayed(new FinishActivityRunnable(
                this), 2600);
    }

    @Override
    public void onAnimationCancel(MotionAnimator animator) {

    }

    @Override
    public void onAnimationRepeat(MotionAnimator animator) {
        // The button layout appears on a repeat, not at the start.
        activity.boostButtonLayout.setVisibility(View.VISIBLE);
    }

}
