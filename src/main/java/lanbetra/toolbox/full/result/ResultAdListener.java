/*
 * Works through fields it shares with its ResultAdapter. adDismissed, set by the adapter's
 * close-time check, decides how the close button is rewired in both callbacks. adShown decides
 * whether a click event is sent, and dismissView is the close button of the ad bound last.
 * location only names the analytics event, and type picks the saved close-time key.
 */
package lanbetra.toolbox.full.result;

import android.view.View;

import analytics.EventTracker;

import base.util.PrefsTimer;

import lanbetra.luckad.ad.admob.AdStateListener;

/**
 * State listener for the screen and leftover sources. When an ad takes the user out of the app it
 * tries to bind a further ad; when it is clicked it records this screen's close time.
 */
class ResultAdListener extends AdStateListener {
    final String location;
    final int type;
    final ResultAdapter adapter;
    ResultAdListener(ResultAdapter adapter, String loc, int type) {
        this.adapter = adapter;
        this.location = loc;
        this.type = type;
    }

    @Override
    public void onLeftApplication() {
        if (!adapter.adDismissed) {
            adapter.dismissView.setOnClickListener(this::onAdClick);
        }
        // Sent only while adShown is false, so once a further ad has been bound, later departures
        // send no event.
        if (!adapter.adShown) {
            EventTracker.sendClickEvent(adapter.getContext(), "V1_" + location + "_Result_AdClick");
        }
        // tryShowAd refreshes adDismissed, binds the next cached ad at the ad row's end and
        // returns whether it did; that result becomes adShown.
        adapter.adShown = adapter.tryShowAd(adapter.getContext(), type);
    }

    private void onAdClick(View v) {
        adapter.removeAdItem();
    }

    @Override
    public void onClicked() {
        if (adapter.adDismissed && adapter.dismissView != null) {
            // Type 2 has no case, so the main screen saves no time, but its close button is still
            // rewired below.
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
