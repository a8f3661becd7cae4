/*
 * When the exit ad takes the user out of the app, the exit dialog is dismissed and the
 * "V1_Home_Exit_AD" analytics event is sent.
 */
package lanbetra.toolbox.full.home;

import android.app.AlertDialog;

import analytics.EventTracker;
import lanbetra.luckad.ad.admob.AdInteractionListener;

class ExitAdDismissListener extends AdInteractionListener {
    final AMain2 activity;
    final AlertDialog dialog;

    ExitAdDismissListener(AMain2 activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onLeftApplication() {
        dialog.dismiss();
        EventTracker.sendClickEvent(activity.getApplicationContext(), "V1_Home_Exit_AD");
    }
}
