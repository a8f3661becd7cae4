/*
 * Connects the confirm dialog's check box to the showConfirm flag of the dialog's activity,
 * flipping it on every change of the box.
 */
package lanbetra.toolbox.full.largefiles;

import android.widget.CompoundButton;

class DontAskAgainListener implements CompoundButton.OnCheckedChangeListener {
    final ConfirmDialog owner;

    DontAskAgainListener(ConfirmDialog dialog) {
        this.owner = dialog;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A checked box turns the confirmation prompt off, and an unchecked box turns it back on.
        this.owner.activity.showConfirm = !isChecked;
    }
}
