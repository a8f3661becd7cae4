/*
 * Listens to the boost animation. When it starts, the boost button layout is shown; 2600 ms after
 * it ends, a FinishActivityRunnable posted on the activity's handler closes
 * QuickBoostAnimActivity.
 */
package lanbetra.toolbox.full;

import android.view.View;

import com.nineoldandroids.animation.Animator;

class BoostAnimEndListener implements Animator.AnimatorListener {

    final QuickBoostAnimActivity activity;

    BoostAnimEndListener(QuickBoostAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        activity.boostButtonLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        activity.handler.postDelayed(new FinishActivityRunnable(
                this), 2600);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }

}
