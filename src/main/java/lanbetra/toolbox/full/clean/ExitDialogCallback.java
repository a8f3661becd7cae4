/*
 * Handles the buttons of the exit dialog: both send a click event, and only the positive button
 * ends the clean screen.
 */
package lanbetra.toolbox.full.clean;

import analytics.EventTracker;

import com.afollestad.materialdialogs.MaterialDialog;

class ExitDialogCallback extends MaterialDialog.ButtonCallback {

	final AClean cleanActivity;

	ExitDialogCallback(AClean cleanActivity) {
		this.cleanActivity = cleanActivity;
	}

	@Override
	public void onPositive(MaterialDialog dialog) {
		super.onPositive(dialog);
		// The exiting flag is set, and any scan task is cancelled, before the activity finishes.
		cleanActivity.exiting = true;
		if (cleanActivity.scanTask != null) {
			cleanActivity.scanTask.cancel(true);
		}
		EventTracker.sendClickEvent(cleanActivity.getContext(), "V1_Clean_Dialog_Exit_BtnExit");
		cleanActivity.finish();
	}

	@Override
	public void onNegative(MaterialDialog dialog) {
		super.onNegative(dialog);
		// Cancel only records the event; the activity stays open and any scan keeps running.
		EventTracker.sendClickEvent(cleanActivity.getContext(), "V1_Clean_Dialog_Exit_BtnCancel");
	}
}
