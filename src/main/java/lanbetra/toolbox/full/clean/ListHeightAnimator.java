package lanbetra.toolbox.full.clean;

import android.os.SystemClock;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AbsListView;

import clean.booster.phone.R;

import base.util.ViewMarginsUtil;

/**
 * Animates the header height over 500 ms with deceleration, reposting itself on the header view
 * until the time is up. The mode chooses what happens on completion.
 */
class ListHeightAnimator implements Runnable {
    private float durationMs;
    private int startHeight;
    private int targetHeight;
    private long startTime;
    private int mode;

    private Interpolator interpolator;
    final AClean clean;

    ListHeightAnimator(AClean activity) {
        this.clean = activity;
        durationMs = 500f;
        startHeight = 150;
        targetHeight = 400;
        mode = 1;
        interpolator = new DecelerateInterpolator();
    }

    @Override
    public void run() {
        float normalizedTime = ((float) SystemClock.uptimeMillis() - startTime)
                / durationMs;
        // Clamps to the end state so the final height is exact.
        if (normalizedTime >= 1f) {
            setProgress(1f);
            onAnimationComplete();
        } else {
            setProgress(interpolator.getInterpolation(normalizedTime));
            clean.headerView.post(this);
        }
    }

    public void setProgress(float interpolatedTime) {
        // A zero start height is filled from the activity: mode 1 goes from min to max, mode 2
        // from max to min.
        if (startHeight == 0) {
            if (mode == 1) {
                startHeight = clean.minHeaderHeight;
                targetHeight = clean.maxHeaderHeight;
            } else if (mode == 2) {
                startHeight = clean.maxHeaderHeight;
                targetHeight = clean.minHeaderHeight;
            }

        }
        if (clean.headerView == null || clean.junkSizeView == null) return;

        AbsListView.LayoutParams lps = (AbsListView.LayoutParams) clean.headerView
                .getLayoutParams();
        if (lps == null) return;
        // Height moves from targetHeight at 0 to startHeight at 1. With 150 and 400, t = 0.5 gives
        // 400 - 125 = 275.
        lps.height = targetHeight
                - (int) ((targetHeight - startHeight) * interpolatedTime);

        clean.headerView.setLayoutParams(lps);

        clean.junkSizeView
                .setHeight(lps.height
                        - clean.headerOffset);

        int duration = clean.getResources().getInteger(
                                                           R.integer.i);
        int fromSize = 0;
        if (clean.useHeaderOffset) {
            // Integer math: duration 40, height 275, offset 25, max 400 gives 40 * 250 / 375 = 26.
            // maxHeaderHeight must differ from headerOffset.
            fromSize = duration
                    * (lps.height - clean.headerOffset)
                    / (clean.maxHeaderHeight - clean.headerOffset);
        } else {
            fromSize = duration * lps.height
                    / clean.maxHeaderHeight;
        }

        if (clean != null)
            clean.junkSizeView
                    .setMaxTextSize(ViewMarginsUtil.dpToPx(
                            clean, fromSize));
    }

    public void onAnimationComplete() {
        if (clean.destroyed) return;

        if (mode == 1) {
            ToolbarHelper.resetToolbar(clean.toolbar, true);
            clean.listView
                    .setLayoutAnimationListener(new LayoutAnimationListener(ListHeightAnimator.this));
        } else if (mode == 2) {
            clean.statusText.setGravity(Gravity.CENTER_VERTICAL);
            clean.currentValue = clean.targetValue;
            clean.junkSizeView.setJunkSizeCallback(null);

            clean.handler.sendEmptyMessageDelayed(6, 500);
            clean.handler.sendEmptyMessage(10);
        }
    }

    /**
     * Runs the animation from now in the given mode, with the heights taken from the activity.
     */
    public void start(int mode) {
        this.mode = mode;
        startHeight = 0;
        startTime = SystemClock.uptimeMillis();
        clean.headerView.post(this);
    }

    /**
     * Drops pending reposts so the animation stops advancing.
     */
    public void cancel() {
        if (clean.headerView != null) {
            clean.headerView.removeCallbacks(ListHeightAnimator.this);
        }
    }
}
