/*
 * Serves as the button callback of the dialog it builds; only the positive button acts, through
 * deleteSelected, and the check box writes LargeFilesActivity.showConfirm through
 * DontAskAgainListener.
 */
package lanbetra.toolbox.full.largefiles;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import clean.booster.phone.R;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Asks before the checked files are deleted. Its "don't ask again" box turns the question off for
 * the rest of the screen's life.
 */
class ConfirmDialog extends MaterialDialog.ButtonCallback {
    final LargeFilesActivity activity;

    ConfirmDialog(LargeFilesActivity activity) {
        this.activity = activity;
        // The selected count goes into the message once, here, and does not follow later changes
        // while the dialog is open.
        View view = activity.getInflater().inflate(R.layout.files_large_confirm, null);
        ((TextView) view.findViewById(R.id.files_large_confirm_tv)).setText(
                activity.getString(R.string.files_large_confirm, activity.adapter.getSelectedCount()));
        ((CheckBox) view.findViewById(R.id.files_large_confirm_cb)).setOnCheckedChangeListener(new DontAskAgainListener(this));
        // show is called inside the constructor, so creating a ConfirmDialog is what displays it.
        new MaterialDialog.Builder(activity)
                .title(R.string.et)
                .customView(view, false)
                .positiveText(R.string.ed)
                .negativeText(R.string.eb)
                .callback(this)
                .show();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        this.activity.deleteSelected();
    }
}
