/*
 * Static helpers that show or hide progress and status-bar views and set their text or values,
 * finding them by id under an Activity, a BaseFragment or a given layout. The view work sits in
 * try blocks that log any exception under the tag bf rather than throw it, so a missing or
 * mistyped view is only logged.
 */
package lanbetra.toolbox.full.clean;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import base.util.LogUtil;
import base.util.ui.pager.BaseFragment;
import lanbetra.toolbox.full.resources.ViewIds;

public class ProgressViewHelper {
    private static final String TAG = "bf";

    /**
     * mActivity must be non-null because the lookup runs outside any try block; a progressbar_fl
     * view absent from the layout is skipped by setViewVisible's null check.
     */
    public static void setProgressVisible(Activity mActivity, boolean visible) {
        setViewVisible(mActivity.findViewById(ViewIds.progressbar_fl), visible);
    }

    /**
     * Hiding uses GONE, not INVISIBLE, so the view also stops taking layout space; a null view is
     * skipped without logging.
     */
    public static void setViewVisible(View contentView, boolean visible) {
        if (contentView != null) {
            try {
                if (visible) {
                    contentView.setVisibility(View.VISIBLE);
                } else {
                    contentView.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                LogUtil.logException(TAG, e);
            }
        }
    }

    public static void setProgressBarVisible(BaseFragment fragment, boolean visible) {
        setCircleProgressVisible(fragment.findViewById(ViewIds.progressbar_fl), visible);
    }

    /**
     * Unlike setViewVisible, there is no null check here: a null layout, a missing
     * progressbar_circle_pb or a view of another type throws inside the try and is only logged.
     */
    public static void setCircleProgressVisible(View mLayout, boolean visible) {
        try {
            ProgressBar mProgressBar = (ProgressBar) mLayout.findViewById(ViewIds.progressbar_circle_pb);
            if (visible) {
                mProgressBar.setVisibility(View.VISIBLE);
            } else {
                mProgressBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }
    }

    public static void setTextSafely(TextView tv, String str) {
        if (tv != null) {
            try {
                tv.setText(str);
            } catch (Exception e) {
                LogUtil.logException(TAG, e);
            }
        }
    }

    /**
     * Max is applied before progress, because ProgressBar clamps progress to the max in force at
     * that moment.
     */
    public static void setProgressAndMax(ProgressBar mProgressBar, int progress, int total) {
        if (mProgressBar != null) {
            try {
                mProgressBar.setMax(total);
                mProgressBar.setProgress(progress);
            } catch (Exception e) {
                LogUtil.logException(TAG, e);
            }
        }
    }

    /**
     * The text view is made visible before its text is set, so a view hidden in the layout appears
     * with the new text; setStatusRightText does the same with statusbar_right_tv.
     */
    public static void setStatusLeftText(View mLayout, String str) {
        try {
            TextView mLeftTV = (TextView) mLayout.findViewById(ViewIds.statusbar_left_tv);
            if (mLeftTV != null) {
                mLeftTV.setVisibility(View.VISIBLE);
                mLeftTV.setText(str);
            }
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }
    }

    public static void setStatusRightText(View mLayout, String str) {
        try {
            TextView mRightTV = (TextView) mLayout.findViewById(ViewIds.statusbar_right_tv);
            if (mRightTV != null) {
                mRightTV.setVisibility(View.VISIBLE);
                mRightTV.setText(str);
            }
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }
    }

    /**
     * Accepts an Activity or a BaseFragment; any other object, or null, leaves the view unfound,
     * and nothing changes.
     */
    public static void setStatusRightVisible(Object obj, boolean visible) {
        View mRightLL = null;
        try {
            if (obj instanceof Activity) {
                mRightLL = ((Activity) obj).findViewById(ViewIds.statusbar_right_ll);
            } else if (obj instanceof BaseFragment) {
                mRightLL = ((BaseFragment) obj).findViewById(ViewIds.statusbar_right_ll);
            }
            if (mRightLL != null) {
                mRightLL.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        } catch (Exception e) {
            LogUtil.logException(TAG, e);
        }
    }
}
