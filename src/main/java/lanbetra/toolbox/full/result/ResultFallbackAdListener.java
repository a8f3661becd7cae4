/*
 * Listener that loadAd sets on the exit ad manager, whose callbacks act on the same adapter fields
 * as ResultAdListener. When the user leaves the app through an ad, it points the close button at
 * removeAdItem while adDismissed is false. It sends a click event while adShown is false and
 * stores tryShowAd's result in adShown. When the ad is clicked while adDismissed is true and a
 * close button exists, it saves the close time under this screen's key. It then makes that button
 * remove the ad row.
 */
package lanbetra.toolbox.full.result;

import android.view.View;

import analytics.EventTracker;

import base.util.PrefsTimer;

import lanbetra.luckad.ad.admob.AdInteractionListener;

class ResultFallbackAdListener extends AdInteractionListener {
    final String location;
    final int type;
    final ResultAdapter adapter;

    ResultFallbackAdListener(ResultAdapter adapter, String loc, int type) {
        this.adapter = adapter;
        this.location = loc;
        this.type = type;
    }

    @Override
    public void onLeftApplication() {
        if (!adapter.adDismissed) {
            adapter.dismissView.setOnClickListener(this::onAdClick);
        }
        if (!adapter.adShown) {
            EventTracker.sendClickEvent(adapter.getContext(), "V1_" + location + "_Result_AdClick");
        }
        adapter.adShown = adapter.tryShowAd(adapter.getContext(), type);
    }

    private void onAdClick(View v) {
        adapter.removeAdItem();
    }

    @Override
    public void onClickedCallback() {
        if (adapter.adDismissed && adapter.dismissView != null) {
            // Type 2 has no case, so the main screen saves no time, but the button is still
            // rewired.
            switch (type) {
                case 0:
                    PrefsTimer.saveTime(adapter.getContext(), "key_clean_result_ad_close_time");
                    break;
                case 1:
                    PrefsTimer.saveTime(adapter.getContext(), "key_boost_result_ad_close_time");
                    break;
                case 5:
                    PrefsTimer.saveTime(adapter.getContext(), "key_nc_result_ad_close_time");
                    break;
                case 4:
                    PrefsTimer.saveTime(adapter.getContext(), "key_cpu_result_ad_close_time");
                    break;
                case 3:
                    PrefsTimer.saveTime(adapter.getContext(), "key_battery_result_ad_close_time");
                    break;

            }
            adapter.dismissView.setOnClickListener(this::onCloseClick);
        }
    }

    private void onCloseClick(View v) {
        adapter.removeAdItem();
    }
}
