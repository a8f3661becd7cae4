/*
 * On each frame, moves PictureScrollView's right edge to the animated value. It resizes the right
 * mask to span from 0 to that edge and ends the left reel at the edge, then notifies the observer
 * and redraws.
 */
package lanbetra.toolbox.full;

import android.animation.ValueAnimator;

class ScrollRightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    final PictureScrollView view;

    ScrollRightUpdateListener(PictureScrollView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float current = (float) valueAnimator.getAnimatedValue();

        view.rightEdge = current;
        view.rightMaskRect.set(0, 0, view.rightEdge, view.getMeasuredHeight());
        // The reel keeps its width and ends at the edge: an edge of 300 and a width of 40 place it
        // from 260 to 300.
        view.reelLeftRect.left = view.rightEdge - view.reelLeftWidth;
        view.reelLeftRect.right = view.rightEdge;

        if (view.observer != null) {
            view.observer.onScroll(view.leftEdge);
        }
        view.invalidate();
    }
}
