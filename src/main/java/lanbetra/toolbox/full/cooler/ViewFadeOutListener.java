package lanbetra.toolbox.full.cooler;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.view.ViewHelper;

/**
 * Only onAnimationEnd reacts. It makes the slid-out row invisible and passes it with 0 to
 * ViewHelper.setAlpha. The other callbacks ignore the event.
 */
class ViewFadeOutListener implements Animator.AnimatorListener {
    final View view;
    final CoolerDismissAdapter adapter;

    ViewFadeOutListener(CoolerDismissAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        view.setVisibility(View.INVISIBLE);
        ViewHelper.setAlpha(view, 0.0F);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }
}
