package util.ui;

import android.animation.ValueAnimator;

/**
 * Drives the replayed fill and, when it reaches 100, hands over to setProgressNum.
 */
final class CircleBarLoopListener implements ValueAnimator.AnimatorUpdateListener {
    final CircleBarRepeatListener parent;

    CircleBarLoopListener(CircleBarRepeatListener circlebarrepeatlistener) {
        super();
        parent = circlebarrepeatlistener;
    }

    public void onAnimationUpdate(ValueAnimator valueanimator) {
        float f = ((Float) valueanimator.getAnimatedValue()).floatValue();
        parent.view.setProgress(f);
        if (f == 100.0F) {
            // useOffset is set back to true before setProgressNum runs; the repeat listener
            // cleared it when this fill started.
            parent.view.useOffset = true;
            parent.view.progressAnimator.cancel();
            parent.view.setProgressNum(parent.view.value, parent.host);
        }
    }
}
