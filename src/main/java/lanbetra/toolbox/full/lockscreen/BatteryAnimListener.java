/*
 * Copies each animated float from the running animator into the battery view's fill edge and
 * redraws, ignoring updates once the view stops animating.
 */
package lanbetra.toolbox.full.lockscreen;

import com.nineoldandroids.animation.ValueAnimator;

class BatteryAnimListener implements ValueAnimator.AnimatorUpdateListener {

    final BatteryView view;

    BatteryAnimListener(BatteryView currentView) {
        this.view = currentView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if (!view.animationRunning) {
            return;
        }

        view.animatedWidth = (Float) animation.getAnimatedValue();
        view.invalidate();
    }
}
