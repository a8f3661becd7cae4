/*
 * Forwards two broadcasts to its ScreenService: a charger plugged in and the device unlocked. Any
 * other action is ignored, though the service's filter only admits these two.
 */
package lanbetra.toolbox.full.lockscreen;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hands the charger and unlock broadcasts to the screen service.
 */
class ScreenReceiver extends BroadcastReceiver {
    final ScreenService service;

    ScreenReceiver(ScreenService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_POWER_CONNECTED.equals(intent.getAction())) {
            service.onPowerConnected();
        } else if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            service.onUnlocked();
        }
    }
}
