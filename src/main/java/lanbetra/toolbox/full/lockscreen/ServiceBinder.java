package lanbetra.toolbox.full.lockscreen;

import android.os.Binder;

/**
 * Local binder: in-process clients reach the AssistService instance directly through getService.
 */
public class ServiceBinder extends Binder {

    final AssistService service;

    public ServiceBinder(AssistService service) {
        this.service = service;
    }

    public AssistService getService() {
        return service;
    }
}
