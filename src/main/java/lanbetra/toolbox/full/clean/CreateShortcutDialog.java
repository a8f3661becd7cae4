/*
 * Builds and shows a confirm dialog as soon as it is constructed, with itself as the button
 * callback. Confirming asks ShortcutUtil to create a shortcut that opens AShortcutClean and logs a
 * click event; cancelling runs the default handling and logs a different event.
 */
package lanbetra.toolbox.full.clean;

import clean.booster.phone.R;

import com.afollestad.materialdialogs.MaterialDialog;

import analytics.EventTracker;

import lanbetra.toolbox.full.AShortcutClean;

import util.ShortcutUtil;

class CreateShortcutDialog extends MaterialDialog.ButtonCallback {
    private MaterialDialog.Builder dialogBuilder;
    final AClean activity;

    CreateShortcutDialog(AClean activity) {
        this.activity = activity;
        dialogBuilder = new MaterialDialog.Builder(activity);
        dialogBuilder.title(R.string.k4);
        dialogBuilder.content(activity
                .getString(R.string.f4));
        dialogBuilder.positiveText(R.string.ef);
        dialogBuilder.negativeText(R.string.ee);
        // The callback must be set before build so the buttons reach onPositive and onNegative.
        dialogBuilder.callback(this);
        // The built dialog is not kept; constructing this object is what shows it.
        dialogBuilder.build().show();
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        ShortcutUtil.createShortcut(activity.getContext(),
                R.string.c6,
                R.drawable.kv, AShortcutClean.class);
        EventTracker.sendClickEvent(activity.getContext(), "V1_Clean_Shortcut_btnCreate");
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);
        EventTracker.sendClickEvent(activity.getContext(), "V1_Clean_Shortcut_btnCancel");
    }
}
