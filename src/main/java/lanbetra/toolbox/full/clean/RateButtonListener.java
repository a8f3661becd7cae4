/*
 * Handles the rate button of a MaterialDialog: a click builds the store URL from the running app's
 * package name, opens it through IntentHelper, then updates RatePromptHelper's state before
 * dismissing the dialog it was given.
 */
package lanbetra.toolbox.full.clean;

import android.app.Activity;
import android.view.View;

import base.util.intent.IntentHelper;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Opens the app's store page, records that the user rated so the prompt never returns, and closes
 * the dialog.
 */
class RateButtonListener implements View.OnClickListener {
    final MaterialDialog dialog;
    final Activity activity;

    RateButtonListener(MaterialDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        IntentHelper.openInPlayStore(activity, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        RatePromptHelper.markRated();
        // The finished flag is stored through the application context, not the activity.
        RatePromptHelper.setTaskFinished(activity.getApplicationContext(), true);
        dialog.dismiss();
    }
}
