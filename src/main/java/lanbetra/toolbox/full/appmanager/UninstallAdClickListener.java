/*
 * When an ad click takes the user out of the app, logs a click event through the stored
 * application context and clears the activity's ad-showing flag.
 */
package lanbetra.toolbox.full.appmanager;

import android.content.Context;

import lanbetra.luckad.ad.admob.AdInteractionListener;

import analytics.EventTracker;

class UninstallAdClickListener extends AdInteractionListener {

    UninstallAdClickListener(final AppUninstallActivity appUninstallActivity, Context applicationContext) {
        this.activity = appUninstallActivity;
        mContext = applicationContext;
    }

    final AppUninstallActivity activity;
    final Context mContext;


    @Override
    public void onLeftApplication() {
        EventTracker.sendClickEvent(mContext, "V1_APP_Adclick");
        activity.setAdShowing(false);
    }
}
