/*
 * Runs the cleanup off the UI thread. Before it starts, the task hides the header, shows progress
 * and switches the toolbar to its second button. The background step walks the activity's adapter
 * in reverse with a DeleteChildVisitor. Afterwards it removes pending handler messages with code
 * 10, stops the animation and calls the activity's finish handler, while cancelling restores the
 * first button and hides progress. Each UI step catches and logs its exceptions, so a failure
 * there does not crash the task.
 */
package lanbetra.toolbox.full.clean;

import android.view.View;

import clean.booster.phone.R;

import base.util.LogUtil;
import lanbetra.android.log.DebugLog;
import lanbetra.android.os.ModernAsyncTask;

class CleanTask extends ModernAsyncTask<Void, Integer, Void> {
    final AClean cleanActivity;
    long removedSize = 0;
    private boolean cancelled = false;

    CleanTask(AClean cleanActivity) {
        this.cleanActivity = cleanActivity;
    }


    @Override
    protected void onPreExecute() {
        try {
            if (cleanActivity.headerItem != null) {
                cleanActivity.headerView.setVisibility(View.GONE);
            }

            // This is reset to 0 before each run, so the count starts fresh for the visitor.
            removedSize = 0;
            ProgressViewHelper.setProgressVisible(cleanActivity, true);

            ToolbarHelper.setToolbarVisible(cleanActivity.toolbar, true);
            ToolbarHelper.setButton1Visible(cleanActivity.toolbar, false);
            ToolbarHelper.setButton2Visible(cleanActivity.toolbar, true);

            ToolbarHelper.setButton2Text(cleanActivity.toolbar, cleanActivity.getString(R.string.rp));

        } catch (Exception e) {
            LogUtil.logException(AClean.TAG, e);
        }
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The visitor is given this task, which lets it reach removedSize and the activity.
        cleanActivity.adapter.forEachChildReverse(new DeleteChildVisitor(this));
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        try {
            // Queued messages with code 10 are dropped first, so none of them run after the
            // activity has been told the clean is finished.
            cleanActivity.handler.removeMessages(10);
            cleanActivity.animationView.clearAnimation();
            cleanActivity.onCleanFinished();
            DebugLog.info(AClean.TAG, "onPostExecute");
        } catch (Exception e) {
            LogUtil.logException(AClean.TAG, e);
        }
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        try {
            // These calls reverse the toolbar and progress changes made in onPreExecute.
            ToolbarHelper.setButton1Visible(cleanActivity.toolbar, true);

            ToolbarHelper.setButton2Visible(cleanActivity.toolbar, false);

            ToolbarHelper.setButton2Text(cleanActivity.toolbar, cleanActivity.getString(R.string.ee));

            ProgressViewHelper.setProgressVisible(cleanActivity, false);
        } catch (Exception e) {
            LogUtil.logException(AClean.TAG, e);
        }
    }
}
