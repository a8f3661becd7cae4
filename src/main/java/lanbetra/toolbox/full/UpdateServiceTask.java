/*
 * Runs on a ModernAsyncTask background thread. It starts or stops the screen service, named only
 * by class, depending on the charge notification setting. Any exception from the start or stop is
 * printed and the task simply ends.
 */
package lanbetra.toolbox.full;

import android.content.Context;
import android.content.Intent;

import base.util.AppPrefs;

import lanbetra.android.os.ModernAsyncTask;

/**
 * Brings the background service in line with the settings at start: the screen service runs only
 * while the charge notification is on.
 */
public class UpdateServiceTask extends ModernAsyncTask<Void, Void, Void> {

    private final Context context;

    public UpdateServiceTask(Context context) {
        this.context = context;
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            Intent intent = new Intent().setClassName(context, "lanbetra.toolbox.full.lockscreen.ScreenService");
            // Starting a service that is already running, or stopping one that is not, is allowed,
            // so the service state is set without checking it first.
            if (AppPrefs.isChargeNotificationEnabled(context)) {
                context.startService(intent);
            } else {
                context.stopService(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
