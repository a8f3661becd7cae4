/*
 * Button callback whose onNegative is empty, so the negative button runs none of its own code; the
 * other buttons keep the base callback's behavior.
 */
package lanbetra.toolbox.full.duplicatefile.view;

import com.afollestad.materialdialogs.MaterialDialog;

class EmptyDialogCallback extends MaterialDialog.ButtonCallback {

    final DuplicateFileActivity activity;

    EmptyDialogCallback(DuplicateFileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
    }
}
