/*
 * Chains the boost screen's animations. When the first animator ends, it loads the R.anim.a9 view
 * animation onto the activity's icon and attaches a MemoryCleanAnimListener. That listener
 * receives the memory percentage and the starting available memory captured before cleaning.
 */
package lanbetra.toolbox.full;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import clean.booster.phone.R;

import com.nineoldandroids.animation.Animator;

class BoostAnimListener implements Animator.AnimatorListener {

    final QuickBoostAnimActivity activity;
    /**
     * Both values are only forwarded to MemoryCleanAnimListener; nothing in this class reads them.
     */
    final int memoryPercent;
    final long startMemory;

    BoostAnimListener(QuickBoostAnimActivity activity, int memoryPercent, long startMemory) {
        this.activity = activity;
        this.memoryPercent = memoryPercent;
        this.startMemory = startMemory;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Animation anim = AnimationUtils.loadAnimation(activity.getContext(),
                R.anim.a9);
        anim.setAnimationListener(new MemoryCleanAnimListener(activity, memoryPercent, startMemory));
        activity.iconView.startAnimation(anim);
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
