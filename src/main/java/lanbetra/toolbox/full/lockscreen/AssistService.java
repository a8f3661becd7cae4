package lanbetra.toolbox.full.lockscreen;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Each bind returns a new binder that hands back this service instance.
 */
public class AssistService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return new ServiceBinder(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
