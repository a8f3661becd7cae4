/*
 * Whitelists the dialog's item, then dismisses the dialog if one was given; with a null dialog
 * only the whitelisting happens.
 */
package lanbetra.toolbox.full.clean;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class ConfirmClickListener implements View.OnClickListener {
    final MaterialDialog dialog;
    final ItemDetailDialog target;

    ConfirmClickListener(ItemDetailDialog itemDetailDialog, MaterialDialog materialDialog) {
        this.target = itemDetailDialog;
        this.dialog = materialDialog;
    }

    @Override
    public void onClick(View v) {
        this.target.whitelistItem(true);
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}
