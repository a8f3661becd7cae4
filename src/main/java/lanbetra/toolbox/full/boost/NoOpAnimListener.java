/*
 * Animator listener whose four callbacks all do nothing; it stores a BoostPlusAnimWindow but never
 * reads it, so attaching it leaves the animation and window unchanged.
 */
package lanbetra.toolbox.full.boost;

import com.nineoldandroids.animation.Animator;

class NoOpAnimListener implements Animator.AnimatorListener {

    final BoostPlusAnimWindow window;

    NoOpAnimListener(BoostPlusAnimWindow window) {
        this.window = window;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }
}
