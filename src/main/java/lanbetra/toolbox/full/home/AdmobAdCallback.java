/*
 * Click callback for the giftbox AdMob ad: it dismisses the dialog, writes a log line and sends
 * the "V1_Home_Giftbox_admob_click" analytics event.
 */
package lanbetra.toolbox.full.home;

import android.app.AlertDialog;
import android.util.Log;

import analytics.EventTracker;
import lanbetra.luckad.ad.listener.AdClickCallback;

class AdmobAdCallback implements AdClickCallback {
    final AMain2 activity;
    final AlertDialog dialog;

    AdmobAdCallback(AMain2 activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onAdClicked() {
        dialog.dismiss();
        Log.i("admob", "Admob::Ad click!");
        EventTracker.sendClickEvent(activity.getContext(), "V1_Home_Giftbox_admob_click");
    }
}
