/*
 * Click listener that closes the MaterialDialog it was built with, whatever view it is set on;
 * RatePromptHelper attaches it to the dialog's dismissButton.
 */
package lanbetra.toolbox.full.clean;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

final class DialogDismissListener implements View.OnClickListener {
    final MaterialDialog dialog;

    DialogDismissListener(MaterialDialog materialDialog) {
        this.dialog = materialDialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
