package lanbetra.toolbox.full.cooler;

import android.view.View;

import com.nineoldandroids.animation.Animator;

/**
 * Of the four callbacks, only onAnimationStart does anything: it makes the scanning icon visible
 * again.
 */
class CpuScanAnimatorListener implements Animator.AnimatorListener {
    final CpuScanningAnimLayout layout;

    CpuScanAnimatorListener(CpuScanningAnimLayout layout) {
        this.layout = layout;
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
        layout.iconView.setVisibility(View.VISIBLE);
    }

}
