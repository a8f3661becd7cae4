package lanbetra.toolbox.full.duplicatefile.view;

import clean.booster.phone.R;

import com.afollestad.materialdialogs.MaterialDialog;

import lanbetra.toolbox.full.duplicatefile.DuplicateFileItem;

/**
 * Building this object asks before deleting a single file.
 */
class ConfirmDeleteOneDialog extends com.afollestad.materialdialogs.j {

    final DuplicateFileActivity activity;
    private DuplicateFileItem fileItem;

    ConfirmDeleteOneDialog(DuplicateFileActivity activity, DuplicateFileItem fileItem) {
        super();
        this.activity = activity;
        this.fileItem = fileItem;
        (new com.afollestad.materialdialogs.i(activity)).a(R.string.et).b(R.string.es).c(R.string.ed).d(R.string.eb).a(this).e();
    }

    @Override
    public void b(MaterialDialog dialog) {
        // The flag is set before cleanOne so it is already in place while that file is deleted.
        this.activity.deletingSingle = true;
        DuplicateFileActivity.cleanOne(this.activity, this.fileItem);
    }

}
