/*
 * On click, whitelists only the dialog's own item (applyToAll false), then dismisses the detail
 * dialog if one was built.
 */
package lanbetra.toolbox.full.clean;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

class DetailDismissListener implements View.OnClickListener {

	final ItemDetailDialog detail;
	final MaterialDialog dialog;

	DetailDismissListener(
			ItemDetailDialog detail, MaterialDialog detaildialog) {
		this.detail = detail;
		this.dialog = detaildialog;
	}

	@Override
	public void onClick(View v) {
		detail.whitelistItem(false);
		if (dialog != null) {
			dialog.dismiss();
		}
	}

}
