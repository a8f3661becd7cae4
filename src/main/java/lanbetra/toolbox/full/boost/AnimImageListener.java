/*
 * Drives the icon sequence of a BoostPlusAnimWindow: each time an animation ends it advances the
 * window's icon index and loads the icon at that URL into iconView, and each start reapplies the
 * window's colour filter.
 */
package lanbetra.toolbox.full.boost;

import base.util.ui.loader.handler.ImageLoader;

import com.nineoldandroids.animation.Animator;

class AnimImageListener implements Animator.AnimatorListener {

    final BoostPlusAnimWindow window;

    AnimImageListener(BoostPlusAnimWindow window) {
        this.window = window;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        window.nextIcon();
        // Past the end of iconUrls nothing is loaded and the last icon stays in place.
        if (window.iconUrls != null && window.iconIndex < window.iconUrls.size()) {
            ImageLoader.getInstance(window.getContext()).load(window.iconUrls.get(window.iconIndex)).into(window.iconView);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    @Override
    public void onAnimationStart(Animator animation) {
        window.iconView.setColorFilter(window.getIconColorFilter());
    }
}
