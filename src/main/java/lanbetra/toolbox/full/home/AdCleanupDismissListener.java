/*
 * When the dialog it is attached to is dismissed, the shown counters of the exit, ScreenOne and
 * leftover native ad managers are reset to zero. The exit manager's click handler is cleared.
 * Every view in the parent of the activity's giftbox ad container is removed.
 */
package lanbetra.toolbox.full.home;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;

import lanbetra.luckad.ad.admob.ExitNativeAdManager;
import lanbetra.luckad.ad.admob.LeftoverNativeAdManager;
import lanbetra.luckad.ad.admob.ScreenOneNativeAdManager;

class AdCleanupDismissListener implements DialogInterface.OnDismissListener {
    final AMain2 activity;
    final Context context;

    AdCleanupDismissListener(AMain2 activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ExitNativeAdManager.getInstance(context).setShownCount(0);
        ScreenOneNativeAdManager.getInstance(context).setShownCount(0);
        LeftoverNativeAdManager.getInstance(context).setShownCount(0);

        ExitNativeAdManager.getInstance(context).setClickHandler(null);
        try {
            // A container with no parent throws inside the try; that exception, like any other
            // here, is printed and swallowed.
            if (activity.giftboxAdContainer != null) {
                ((ViewGroup) activity.giftboxAdContainer.getParent()).removeAllViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
