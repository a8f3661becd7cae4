/*
 * Registers a ScreenReceiver in onCreate and unregisters it in onDestroy, so the receiver lives
 * exactly as long as the service. A plugged charger opens SmartChargingActivity when the
 * charge-notification preference is on. An unlock while plugged in starts an UnlockTask.
 */
package lanbetra.toolbox.full.lockscreen;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;
import android.os.IBinder;

import base.util.AppPrefs;
import base.util.intent.IntentHelper;

import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.battery.SmartChargingActivity;

/**
 * Runs while smart charging is on: shows the charging screen when a charger is plugged in, and
 * boosts on each unlock while charging. Each bind returns a new binder that hands back this
 * service instance.
 */
public class ScreenService extends Service {
    private BroadcastReceiver receiver;
    private UnlockTask unlockTask;

    @Override
    public void onCreate() {
        super.onCreate();
        receiver = new ScreenReceiver(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // From API 33 the receiver is registered as not exported, so other apps cannot send to it
        // while system broadcasts such as these still arrive.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Sticky, so the system recreates the service after killing it, and onCreate registers the
        // receiver again.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder(this);
    }

    void onPowerConnected() {
        if (AppPrefs.isChargeNotificationEnabled(this)) {
            IntentHelper.startActivity(this, SmartChargingActivity.class);
        }
    }

    void onUnlocked() {
        // A null receiver only returns the last sticky battery broadcast and registers nothing.
        // EXTRA_PLUGGED is 0 when the device runs on battery.
        Intent battery = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        boolean charging = battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
        // At most one UnlockTask runs at a time, so an unlock that comes while one is running
        // starts nothing.
        if (charging && (unlockTask == null || unlockTask.getStatus() != ModernAsyncTask.Status.RUNNING)) {
            unlockTask = new UnlockTask(this, getApplicationContext());
            unlockTask.execute();
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
