/*
 * Close button handler for the giftbox dialog: it dismisses the dialog and sends the
 * "V1_Home_Giftbox_admob_btnclose" analytics event.
 */
package lanbetra.toolbox.full.home;

import android.app.AlertDialog;
import android.view.View;

import analytics.EventTracker;

class GiftboxCloseListener implements View.OnClickListener {
    final AMain2 activity;
    final AlertDialog dialog;

    GiftboxCloseListener(AMain2 activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        EventTracker.sendClickEvent(activity.getContext(), "V1_Home_Giftbox_admob_btnclose");
    }
}
