/*
 * Exit button handler: it dismisses the dialog, finishes the activity and sends the
 * "V1_Home_Exit_btnexit" analytics event.
 */
package lanbetra.toolbox.full.home;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

import analytics.EventTracker;

class ExitConfirmClickListener implements View.OnClickListener {
    final AMain2 activity;
    final AlertDialog dialog;
    final Context context;

    ExitConfirmClickListener(AMain2 activity, AlertDialog dialog, Context context) {
        this.activity = activity;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before finish, so it is not left attached to the window of a
        // finishing activity.
        dialog.dismiss();
        activity.finish();
        EventTracker.sendClickEvent(context, "V1_Home_Exit_btnexit");
    }
}
