/*
 * Cancel listener whose onCancel does nothing, so cancelling a dialog it is attached to runs no
 * extra code.
 */
package lanbetra.toolbox.full.duplicatefile.view;

import android.content.DialogInterface;

class DialogCancelListener implements android.content.DialogInterface.OnCancelListener {

    final DuplicateFileActivity activity;

    DialogCancelListener(DuplicateFileActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {

    }
}
