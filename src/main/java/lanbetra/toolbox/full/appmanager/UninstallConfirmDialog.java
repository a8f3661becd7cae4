/*
 * Builds and shows the uninstall confirmation as soon as it is constructed, with the selected
 * count inserted as text into the message. Only the positive button is handled here, and it starts
 * the uninstall.
 */
package lanbetra.toolbox.full.appmanager;

import clean.booster.phone.R;

import com.afollestad.materialdialogs.MaterialDialog;

class UninstallConfirmDialog extends MaterialDialog.ButtonCallback {

	UninstallConfirmDialog(final AppUninstallActivity activity, int count) {
		this.activity = activity;

		new MaterialDialog.Builder(activity)
				.title(R.string.cz)
				.content(activity.getString(R.string.sz, "" + count)) 
				.positiveText(R.string.eg)
				.negativeText(R.string.eb)
				.callback(this)
				.show();
	}

	final AppUninstallActivity activity;

	@Override
	public void onPositive(MaterialDialog dialog) {
		activity.startUninstall();
	}
}
