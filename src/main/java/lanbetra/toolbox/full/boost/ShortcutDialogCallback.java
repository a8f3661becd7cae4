/*
 * Shows a confirmation dialog as soon as it is constructed and serves as that dialog's button
 * callback. Confirming creates a home-screen shortcut that launches AShortcutBoost. Each button
 * sends its own click event.
 */
package lanbetra.toolbox.full.boost;

import clean.booster.phone.R;

import com.afollestad.materialdialogs.MaterialDialog;

import analytics.EventTracker;

import lanbetra.toolbox.full.AShortcutBoost;

import util.ShortcutUtil;

class ShortcutDialogCallback extends MaterialDialog.ButtonCallback {

	final ABoost2 activity;

	ShortcutDialogCallback(ABoost2 activity) {

		this.activity = activity;

		// The dialog is shown from the constructor with this object as its callback, so activity
		// must be assigned before show runs.
		new MaterialDialog.Builder(activity.getDialogContext())
				.title(R.string.bq)
				.content(R.string.br)
				.positiveText(R.string.ef)
				.negativeText(R.string.ee)
				.callback(this)
				.show();
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		ShortcutUtil.createShortcut(activity.getContext(),
				R.string.bd,
				R.drawable.ku,
				AShortcutBoost.class);
		EventTracker.sendClickEvent(activity.getContext(), "V1_Boost_Shortcut_btnCreate");
	}

	@Override
	public void onNegative(MaterialDialog dialog) {
		// The negative button defers to the base callback before recording its event, while the
		// positive button skips it.
		super.onNegative(dialog);
		EventTracker.sendClickEvent(activity.getContext(), "V1_Boost_Shortcut_btnCancel");
	}
}
