/*
 * Shows a confirmation dialog as soon as it is constructed; the positive button starts a
 * DeleteFilesTask with no positions, so the task walks all checked children.
 */
package lanbetra.toolbox.full.duplicatefile.view;

import base.util.ui.listview.ListPosition;

import clean.booster.phone.R;

import com.afollestad.materialdialogs.MaterialDialog;

class ConfirmDeleteAllDialog extends MaterialDialog.ButtonCallback {

    final DuplicateFileActivity activity;

    ConfirmDeleteAllDialog(DuplicateFileActivity activity) {
        super();
        this.activity = activity;

        // Any exception while building or showing the dialog is swallowed, and then no dialog
        // appears.
        try {
            String content = activity.getActivityContext().getResources().getString(R.string.el);

            new MaterialDialog.Builder(activity).title(content).content(R.string.ej).positiveText(R.string.ed).negativeText(R.string.eb).callback(this).show();
        } catch (Exception e) {
        }

    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        (new DeleteFilesTask(this.activity)).execute(new ListPosition[0]);
    }
}
