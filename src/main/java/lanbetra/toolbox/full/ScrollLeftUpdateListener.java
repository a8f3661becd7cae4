/*
 * On each animation frame, moves PictureScrollView's left edge to the animated value. It realigns
 * the left mask and right reel to that edge, reports the edge to the observer and redraws.
 */
package lanbetra.toolbox.full;

import android.animation.ValueAnimator;

class ScrollLeftUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final PictureScrollView view;

    ScrollLeftUpdateListener(PictureScrollView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float current = (float) valueAnimator.getAnimatedValue();

        view.leftEdge = current;
        view.leftMaskRect.set(view.leftEdge, 0, view.width, view.getMeasuredHeight());
        // The right reel keeps its width and starts at the edge: an edge of 120 and a reel width
        // of 40 place it from 120 to 160.
        view.reelRightRect.left = view.leftEdge;
        view.reelRightRect.right = view.leftEdge + view.reelRightWidth;

        if (view.observer != null) {
            view.observer.onScroll(view.leftEdge);
        }
        view.invalidate();
    }
}
