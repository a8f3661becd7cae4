package lanbetra.toolbox.full.appmanager;

import clean.booster.phone.R;

import com.afollestad.materialdialogs.MaterialDialog;

class UninstallConfirmDialog extends com.afollestad.materialdialogs.j {

	/**
	 * The dialog is built and shown from the constructor. The count is turned into a string before
	 * it is put into the message.
	 */
	UninstallConfirmDialog(final AppUninstallActivity activity, int count) {
		this.activity = activity;

		new com.afollestad.materialdialogs.i(activity)
				.a(R.string.cz)
				.b(activity.getString(R.string.sz, "" + count)) 
				.c(R.string.eg)
				.d(R.string.eb)
				.a(this)
				.e();
	}

	final AppUninstallActivity activity;

	/**
	 * Uninstalling starts only from this callback.
	 */
	@Override
	public void b(MaterialDialog dialog) {
		activity.startUninstall();
	}
}
