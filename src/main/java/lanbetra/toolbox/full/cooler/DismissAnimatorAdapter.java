package lanbetra.toolbox.full.cooler;

import java.util.List;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;

/**
 * When onAnimationEnd fires on the combined row animation, the stored positions go to the adapter's
 * dismissPositions.
 */
class DismissAnimatorAdapter extends AnimatorListenerAdapter {
    final CoolerDismissAdapter adapter;
    final List positions;

    DismissAnimatorAdapter(CoolerDismissAdapter adapter, List positions) {
        this.adapter = adapter;
        this.positions = positions;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        this.adapter.dismissPositions(positions);
    }
}
