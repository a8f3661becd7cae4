/*
 * Animates the activity's list header height frame by frame, re-posting itself on the header view
 * until durationMs has passed. Each frame sets the header height from interpolated progress, sizes
 * the junk-size view to that height minus headerOffset and scales its maximum text size with it.
 * Mode 1 moves from maxHeaderHeight down to minHeaderHeight, and mode 2 moves from min up to max.
 * When it finishes, mode 1 resets the toolbar and hooks the list's layout animation, while mode 2
 * settles the displayed value and sends handler messages.
 */
package lanbetra.toolbox.full.clean;

import android.os.SystemClock;
import android.view.Gravity;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.AbsListView;

import clean.booster.phone.R;

import base.util.ViewMarginsUtil;

class ListHeightAnimator implements Runnable {
    private float durationMs;
    private int startHeight;
    private int targetHeight;
    private long startTime;
    /**
     * Only 1 and 2 select heights and completion steps; any other value leaves both unchanged.
     */
    private int mode;

    private Interpolator interpolator;
    final AClean activity;

    ListHeightAnimator(AClean activity) {
        this.activity = activity;
        durationMs = 500f;
        startHeight = 150;
        targetHeight = 400;
        mode = 1;
        interpolator = new DecelerateInterpolator();
    }

    @Override
    public void run() {
        // Elapsed fraction of durationMs since start; e.g. 250 ms in gives 0.5 before
        // interpolation.
        float normalizedTime = ((float) SystemClock.uptimeMillis() - startTime)
                / durationMs;
        // Forcing progress to 1 on the last frame makes the header end exactly at startHeight,
        // whatever the frame timing.
        if (normalizedTime >= 1f) {
            setProgress(1f);
            onAnimationComplete();
        } else {
            setProgress(interpolator.getInterpolation(normalizedTime));
            // Posting again queues the next frame on the header view; cancel removes it.
            activity.headerView.post(this);
        }
    }

    public void setProgress(float interpolatedTime) {
        // Zero marks a fresh run, so heights are read once per run from the activity's current min
        // and max.
        if (startHeight == 0) {
            if (mode == 1) {
                startHeight = activity.minHeaderHeight;
                targetHeight = activity.maxHeaderHeight;
            } else if (mode == 2) {
                startHeight = activity.maxHeaderHeight;
                targetHeight = activity.minHeaderHeight;
            }

        }
        if (activity.headerView == null || activity.junkSizeView == null) return;

        AbsListView.LayoutParams lps = (AbsListView.LayoutParams) activity.headerView
                .getLayoutParams();
        if (lps == null) return;
        // Progress 0 gives targetHeight and 1 gives startHeight; e.g. mode 1 with min 150 and max
        // 400 at 0.4 gives 400 - (int)(250 * 0.4) = 300.
        lps.height = targetHeight
                - (int) ((targetHeight - startHeight) * interpolatedTime);

        activity.headerView.setLayoutParams(lps);

        activity.junkSizeView
                .setHeight(lps.height
                        - activity.headerOffset);

        int maxTextSize = activity.getResources().getInteger(
                                                           R.integer.i);
        int textSize = 0;
        if (activity.useHeaderOffset) {
            // Integer math: max text size 40, height 275, offset 25, max height 400 gives
            // 40 * 250 / 375 = 26.
            // maxHeaderHeight must differ from headerOffset.
            textSize = maxTextSize
                    * (lps.height - activity.headerOffset)
                    / (activity.maxHeaderHeight - activity.headerOffset);
        } else {
            // Without the offset the text size is proportional to the full height; e.g. 40 * 200 /
            // 400 = 20.
            textSize = maxTextSize * lps.height
                    / activity.maxHeaderHeight;
        }

        if (activity != null)
            activity.junkSizeView
                    .setMaxTextSize(ViewMarginsUtil.dpToPx(
                            activity, textSize));
    }

    public void onAnimationComplete() {
        // Once the activity is destroyed, the completion steps are skipped.
        if (activity.destroyed) return;

        if (mode == 1) {
            ToolbarHelper.resetToolbar(activity.toolbar, true);
            // The listener resets the toolbar again when the list's layout animation ends.
            activity.listView
                    .setLayoutAnimationListener(new LayoutAnimationListener(ListHeightAnimator.this));
        } else if (mode == 2) {
            activity.statusText.setGravity(Gravity.CENTER_VERTICAL);
            // Snaps the shown value to its target and clears the junk-size view's callback.
            activity.currentValue = activity.targetValue;
            activity.junkSizeView.setJunkSizeCallback(null);

            activity.handler.sendEmptyMessageDelayed(6, 500);
            activity.handler.sendEmptyMessage(10);
        }
    }

    /**
     * Runs the animation from now in the given mode, with the heights taken from the activity.
     */
    public void start(int mode) {
        this.mode = mode;
        // Zero makes the first setProgress load heights for this mode.
        startHeight = 0;
        startTime = SystemClock.uptimeMillis();
        activity.headerView.post(this);
    }

    public void cancel() {
        if (activity.headerView != null) {
            // Removing the pending frame stops further height changes, and onAnimationComplete is
            // then never reached.
            activity.headerView.removeCallbacks(ListHeightAnimator.this);
        }
    }
}
