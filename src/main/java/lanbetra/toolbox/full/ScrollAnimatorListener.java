/*
 * Tracks a PictureScrollView scroll animation. The view stays locked while it runs; at the end,
 * both reel-touch flags are cleared and the observer, if set, is told the scroll finished.
 */
package lanbetra.toolbox.full;

import android.animation.Animator;

class ScrollAnimatorListener implements Animator.AnimatorListener {

    final PictureScrollView view;

    ScrollAnimatorListener(PictureScrollView view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animator) {
        view.locked = true;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        view.locked = false;
        view.touchOnRightReel = false;
        view.touchOnLeftReel = false;
        if (view.observer != null) {
            view.observer.onScrollEnd();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Cancel leaves locked unchanged. Android animators call onAnimationEnd after
        // onAnimationCancel, and that call unlocks the view.
        view.touchOnRightReel = false;
        view.touchOnLeftReel = false;
        if (view.observer != null) {
            view.observer.onScrollEnd();
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
