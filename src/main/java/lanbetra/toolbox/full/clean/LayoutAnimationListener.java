/*
 * When the list's layout animation ends, resets the activity's toolbar through ToolbarHelper;
 * start and repeat events are ignored.
 */
package lanbetra.toolbox.full.clean;

import android.view.animation.Animation;

class LayoutAnimationListener implements Animation.AnimationListener {
    final ListHeightAnimator owner;

    LayoutAnimationListener(ListHeightAnimator owner) {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        ToolbarHelper.resetToolbar(owner.activity.toolbar, true);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {

    }

    @Override
    public void onAnimationStart(Animation arg0) {

    }
}
