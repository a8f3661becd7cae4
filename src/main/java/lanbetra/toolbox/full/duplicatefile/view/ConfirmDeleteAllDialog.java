package lanbetra.toolbox.full.duplicatefile.view;

import base.util.ui.listview.ListPosition;

import clean.booster.phone.R;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Building this object asks before deleting every checked file; if building the dialog throws,
 * nothing is shown.
 */
class ConfirmDeleteAllDialog extends com.afollestad.materialdialogs.j {

    final DuplicateFileActivity activity;

    ConfirmDeleteAllDialog(DuplicateFileActivity activity) {
        super();
        this.activity = activity;

        try {
            String content = activity.getActivityContext().getResources().getString(R.string.el);

            new com.afollestad.materialdialogs.i(activity).a(content).b(R.string.ej).c(R.string.ed).d(R.string.eb).a(this).e();
        } catch (Exception e) {
        }

    }

    /**
     * An empty position array makes DeleteFilesTask delete every checked file instead of one.
     */
    @Override
    public void b(MaterialDialog dialog) {
        (new DeleteFilesTask(this.activity)).execute(new ListPosition[0]);
    }
}
