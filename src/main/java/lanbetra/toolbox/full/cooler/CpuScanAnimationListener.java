/*
 * Listener for the view animation that CpuScanningAnimLayout uses on older platforms: when the
 * animation starts, it makes the layout's icon visible; end and repeat events are ignored.
 */
package lanbetra.toolbox.full.cooler;

import android.view.View;
import android.view.animation.Animation;

class CpuScanAnimationListener implements Animation.AnimationListener {
    final CpuScanningAnimLayout layout;

    CpuScanAnimationListener(CpuScanningAnimLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        layout.iconView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

}
