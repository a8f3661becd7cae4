/*
 * Listens to a row's slide-out animation. When the animation ends, it makes the view invisible and
 * sets its horizontal offset back to zero.
 */
package lanbetra.toolbox.full.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides a row once it has slid out and puts it back in place, so the row stays hidden until its
 * item is removed.
 */
class SlideOutListener extends AnimatorListenerAdapter {
    final DismissAnimationAdapter adapter;
    final View view;

    SlideOutListener(DismissAnimationAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.INVISIBLE);
        // The offset goes back to 0 while the row is invisible, so the row sits in its normal
        // place if it is shown again.
        view.setTranslationX(0f);
    }
}
