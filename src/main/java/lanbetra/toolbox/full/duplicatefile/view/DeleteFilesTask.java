/*
 * Deletes files listed in the activity's adapter and reports progress in a dialog and the outcome
 * in a toast. onPreExecute builds a non-cancelable progress dialog; the background step either
 * deletes the item at one given position or walks every child in reverse through
 * DeleteTaskCallback, which calls deleteItem for each checked one. deleteItem deletes the file,
 * counts successes, publishes the name and queues a message for the activity's handler.
 * onPostExecute toasts the count and freed size, then refreshes the bottom bar, summary and views
 * from what the adapter still holds.
 */
package lanbetra.toolbox.full.duplicatefile.view;

import android.os.Message;
import android.text.format.Formatter;
import android.view.View;
import android.widget.Toast;

import clean.booster.phone.R;

import com.afollestad.materialdialogs.MaterialDialog;

import analytics.EventTracker;

import base.util.FileUtil;
import base.util.ToastHelper;
import base.util.ui.listview.ListPosition;

import lanbetra.android.os.ModernAsyncTask;
import lanbetra.luckad.ad.admob.RewardAdManager;
import lanbetra.toolbox.full.clean.ProgressViewHelper;
import lanbetra.toolbox.full.duplicatefile.DuplicateFileItem;
import lanbetra.toolbox.full.orm.PathDeleter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class DeleteFilesTask extends ModernAsyncTask<ListPosition, String, Void> {

    final DuplicateFileActivity activity;

    /**
     * Built in onPreExecute; it stays null if building fails, which the background step checks
     * before setting the maximum.
     */
    private MaterialDialog progressDialog;
    /**
     * Count and bytes of files whose delete call succeeded; onPostExecute reports them.
     */
    private int deletedCount = 0;
    private long deletedBytes = 0;
    /**
     * Filled by deleteItem with one message per visited item, in the order the items were visited.
     */
    private List<Message> removals = new ArrayList<Message>();

    public DeleteFilesTask(final DuplicateFileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(ListPosition... listpositions) {
        return this.deleteItems(listpositions);
    }

    protected Void deleteItems(ListPosition... params) {
        try {
            // Given positions, only the item at params[0] is deleted; with none, as
            // ConfirmDeleteAllDialog starts the task, every checked child is visited.
            if (params != null && params.length > 0) {
                if (this.progressDialog != null) {
                    this.progressDialog.setMaxProgress(params.length);
                }
                this.deleteItem(params[0].groupIndex, params[0].childIndex);
            } else {
                if (this.progressDialog != null) {
                    // The maximum is the current checked count, so the bar fills once each checked
                    // item has published its name.
                    this.progressDialog.setMaxProgress(this.activity.adapter.getCheckedCount());
                }

                this.activity.adapter.forEachChildReverse(new DeleteTaskCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The rows go only after the walk, so it never reads a list that shrinks under it.
        for (Message message : this.removals) {
            this.activity.handler.sendMessage(message);
        }
        return null;
    }


    void deleteItem(int groupIndex, int childIndex) {
        DuplicateFileItem item = (DuplicateFileItem) this.activity.adapter.getChildItem(groupIndex, childIndex);

        File file = new File(item.filePath);
        // The length is read before deleting because File.length returns 0 once the file no longer
        // exists.
        long size = file.length();
        // Only a successful delete calls PathDeleter and adds to the count and byte totals.
        if (FileUtil.deleteWithContext(file,  this.activity.getActivityContext().getApplicationContext())) {
            PathDeleter.getInstance(this.activity.getActivityContext()).deleteByPath(item.filePath, false);
            this.deletedCount++;
            this.deletedBytes += size;
        }

        // Update progress
        publishProgress(item.name);

        // Message 1 carries the group index in arg1, the child index in arg2 and the item in obj
        // for the activity's handler.
        Message message = this.activity.handler.obtainMessage(1, item);
        message.arg1 = groupIndex;
        message.arg2 = childIndex;
        this.removals.add(message);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        try {
            this.progressDialog = new MaterialDialog.Builder(this.activity)
                    .content(this.activity.getString(R.string.kr))
                    .title(this.activity.getString(R.string.e5))
                    .progress(false, 0, true)
                    .cancelable(false)
                    .build();


            this.progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPostExecute(Void unused) {
        super.onPostExecute(unused);

        try {
            this.progressDialog.dismiss();
            // With nothing deleted the R.string.gy text is shown; otherwise R.string.ek is filled
            // with the count as a string and the bytes through Formatter, for example 2 files and
            // 4096 bytes.
            String message = this.deletedCount <= 0 ? this.activity.getActivityContext().getString(R.string.gy) : String.format(this.activity.getActivityContext().getString(R.string.ek), this.deletedCount + "", Formatter.formatFileSize(this.activity.getActivityContext(), this.deletedBytes));
            ToastHelper.makeText(this.activity.getActivityContext(), message, Toast.LENGTH_LONG).show();

            refreshAfterDelete();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void refreshAfterDelete(){
        // bottomLayout is set here and again by the child-count check below, which decides its
        // final state.
        if(this.activity.adapter.getGroups().isEmpty()) {
            this.activity.bottomLayout.setVisibility(View.GONE);
            EventTracker.sendClickEvent(this.activity.getActivityContext(), "v1_Duplicate_delete_empty");
            if(!RewardAdManager.getInstance(this.activity.getActivityContext()).isRewardLoaded()) {
                this.activity.onListEmpty();
            }
        } else {
            this.activity.bottomLayout.setVisibility(View.VISIBLE);
        }
        int duplicateFileCount = this.activity.adapter.getTotalChildCount();
        if(duplicateFileCount > 0) {
            this.activity.bottomLayout.setVisibility(View.VISIBLE);
            this.activity.summaryView.setVisibility(View.VISIBLE);
            // The summary shows the remaining child count and getTotalSize of all remaining items,
            // checked or not.
            ProgressViewHelper.setStatusLeftText(this.activity.summaryView, this.activity.getActivityContext().getString(R.string.gg) + ": " + duplicateFileCount);
            ProgressViewHelper.setStatusRightText(this.activity.summaryView, this.activity.getActivityContext().getString(R.string.iz) + ": " + Formatter.formatFileSize(this.activity.getActivityContext(), this.activity.adapter.getTotalSize()));

            this.activity.setHasFiles(true);
        } else {
            this.activity.bottomLayout.setVisibility(View.GONE);
            this.activity.summaryView.setVisibility(View.GONE);
            this.activity.setHasFiles(false);
        }
        this.activity.updateViews();

    }

    @Override
    protected void onProgressUpdate(String ... values) {
        super.onProgressUpdate(values);

        try {
            // Names longer than 16 characters become their first 15 plus "...", so a 20-character
            // name shows as 18 characters, while a 16-character name stays whole.
            if (values[0].length() > 16) {
                values[0] = values[0].substring(0, 15).concat("...");
            }

            this.progressDialog.setContent(values[0]);
            // Each published name advances the bar by one step.
            this.progressDialog.incrementProgress(1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
