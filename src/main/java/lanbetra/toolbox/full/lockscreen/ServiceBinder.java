package lanbetra.toolbox.full.lockscreen;

import android.os.Binder;

/**
 * Local binder: in-process clients reach the ScreenService instance directly through getService.
 */
public class ServiceBinder extends Binder {

    final ScreenService service;

    public ServiceBinder(ScreenService service) {
        this.service = service;
    }

    public ScreenService getService() {
        return service;
    }
}
