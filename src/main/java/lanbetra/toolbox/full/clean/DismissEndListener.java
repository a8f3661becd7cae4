/*
 * Animator listener holding an adapter and its position list; when the dismiss animation ends, it
 * passes that whole list to the adapter's removeItems in a single call.
 */
package lanbetra.toolbox.full.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import java.util.List;

class DismissEndListener extends AnimatorListenerAdapter {
    final DismissAnimationAdapter owner;
    final List items;

    DismissEndListener(DismissAnimationAdapter dismissAnimationAdapter, List list) {
        this.owner = dismissAnimationAdapter;
        this.items = list;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.owner.removeItems(this.items);
    }
}
