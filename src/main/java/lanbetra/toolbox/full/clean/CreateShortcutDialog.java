package lanbetra.toolbox.full.clean;

import clean.booster.phone.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.i;
import com.afollestad.materialdialogs.j;

import analytics.EventTracker;

import lanbetra.toolbox.full.AShortcutClean;

import util.ShortcutHelper;

class CreateShortcutDialog extends j {
    private i dialogBuilder;
    final AClean activity;

    /**
     * Builds and shows the dialog at once, registering this object for its callbacks, so creating
     * an instance is all a caller needs.
     */
    CreateShortcutDialog(AClean activity) {
        this.activity = activity;
        dialogBuilder = new i(activity);
        dialogBuilder.a(R.string.k4);
        dialogBuilder.b(activity
                .getString(R.string.f4));
        dialogBuilder.c(R.string.ef);
        dialogBuilder.d(R.string.ee);
        dialogBuilder.a(this);
        dialogBuilder.f().show();
    }

    /**
     * Creates the shortcut to AShortcutClean and logs the create click.
     */
    @Override
    public void b(MaterialDialog dialog) {
        ShortcutHelper.createShortcut(activity.getContext(),
                R.string.c6,
                R.drawable.kv, AShortcutClean.class);
        EventTracker.sendClickEvent(activity.getContext(), "V1_Clean_Shortcut_btnCreate");
    }

    /**
     * Keeps the superclass handling before logging the cancel click.
     */
    @Override
    public void a(MaterialDialog dialog) {
        super.a(dialog);
        EventTracker.sendClickEvent(activity.getContext(), "V1_Clean_Shortcut_btnCancel");
    }
}
