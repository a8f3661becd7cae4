/*
 * Click listener that dismisses the dialog it was built with.
 */
package lanbetra.toolbox.full.home;

import android.app.AlertDialog;
import android.view.View;

class DialogDismissListener implements View.OnClickListener {
    final AMain2 activity;
    final AlertDialog dialog;

    DialogDismissListener(AMain2 activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
