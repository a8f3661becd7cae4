package lanbetra.toolbox.full.boost;

import clean.booster.phone.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.i;
import com.afollestad.materialdialogs.j;

import analytics.EventTracker;

import lanbetra.toolbox.full.AShortcutBoost;

import util.ShortcutUtil;

class ShortcutDialogCallback extends j {

	final ABoost2 activity;

	/**
	 * Constructing this object shows the dialog at once, with this object as its button callback.
	 */
	ShortcutDialogCallback(ABoost2 activity) {

		this.activity = activity;

		new i(activity.getDialogContext())
				.a(R.string.bq)
				.b(R.string.br)
				.c(R.string.ef)
				.d(R.string.ee)
				.a(this)
				.e();
	}

	@Override
	public void b(MaterialDialog dialog) {
		// Creates the shortcut that launches AShortcutBoost, then records the create click.
		ShortcutUtil.createShortcut(activity.getContext(),
				R.string.bd,
				R.drawable.ku,
				AShortcutBoost.class);
		EventTracker.sendClickEvent(activity.getContext(), "V1_Boost_Shortcut_btnCreate");
	}

	@Override
	public void a(MaterialDialog dialog) {
		super.a(dialog);
		EventTracker.sendClickEvent(activity.getContext(), "V1_Boost_Shortcut_btnCancel");
	}
}
