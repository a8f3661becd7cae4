/*
 * Shows a confirmation dialog for one DuplicateFileItem as soon as it is constructed; its positive
 * button marks the activity as deleting a single item and hands the item to
 * DuplicateFileActivity.cleanOne.
 */
package lanbetra.toolbox.full.duplicatefile.view;

import clean.booster.phone.R;

import com.afollestad.materialdialogs.MaterialDialog;

import lanbetra.toolbox.full.duplicatefile.DuplicateFileItem;

class ConfirmDeleteOneDialog extends MaterialDialog.ButtonCallback {

    final DuplicateFileActivity activity;
    private DuplicateFileItem fileItem;

    ConfirmDeleteOneDialog(DuplicateFileActivity activity, DuplicateFileItem fileItem) {
        super();
        this.activity = activity;
        this.fileItem = fileItem;
        (new MaterialDialog.Builder(activity)).title(R.string.et).content(R.string.es).positiveText(R.string.ed).negativeText(R.string.eb).callback(this).show();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        // The flag is set before cleanOne runs, so it is already true during that call.
        this.activity.deletingSingle = true;
        DuplicateFileActivity.cleanOne(this.activity, this.fileItem);
    }

}
