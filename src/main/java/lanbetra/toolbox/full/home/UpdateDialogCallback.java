/*
 * Button callbacks for the update dialog. Positive opens the store at the URL saved under
 * "key_app_update_url" and logs "V1_Update_Update". When no URL is saved, a Play Store details
 * link built from the app's package name is used. Negative only logs "V1_Update_Cancel".
 */
package lanbetra.toolbox.full.home;

import com.afollestad.materialdialogs.MaterialDialog;

import analytics.EventTracker;
import base.util.Preferences;
import base.util.intent.IntentHelper;

class UpdateDialogCallback extends MaterialDialog.ButtonCallback {
    final AMain2 activity;

    UpdateDialogCallback(AMain2 activity) {
        this.activity = activity;
    }

    @Override
    public void onPositive(MaterialDialog dialog) {
        super.onPositive(dialog);

        IntentHelper.openInPlayStore(activity.getContext(),
                Preferences.getString2(activity.getContext(),
                        "key_app_update_url",
                        "https://play.google.com/store/apps/details?id=" + activity.getPackageName()));

        EventTracker.sendClickEvent(activity.getContext(), "V1_Update_Update");
    }

    @Override
    public void onNegative(MaterialDialog dialog) {
        super.onNegative(dialog);

        EventTracker.sendClickEvent(activity.getContext(), "V1_Update_Cancel");
    }
}
