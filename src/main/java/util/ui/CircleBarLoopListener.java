/*
 * Drives the view's progress from the 0-to-100 animator started by CircleBarRepeatListener; at
 * exactly 100 it sets the offset flag, cancels that animator and passes the stored value and host
 * back to setProgressNum.
 */
package util.ui;

import android.animation.ValueAnimator;

final class CircleBarLoopListener implements ValueAnimator.AnimatorUpdateListener {
    final CircleBarRepeatListener parent;

    CircleBarLoopListener(CircleBarRepeatListener parent) {
        super();
        this.parent = parent;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        float progress = ((Float) animation.getAnimatedValue()).floatValue();
        parent.view.setProgress(progress);
        if (progress == 100.0F) {
            parent.view.useOffset = true;
            parent.view.progressAnimator.cancel();
            parent.view.setProgressNum(parent.view.value, parent.host);
        }
    }
}
