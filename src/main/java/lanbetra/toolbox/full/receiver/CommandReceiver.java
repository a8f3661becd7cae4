/*
 * Handles one package-prefixed action and posts the result on the default EventBus, returning at
 * once for any other action.
 */
package lanbetra.toolbox.full.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import de.greenrobot.event.EventBus;

import util.ProgressEvent;
import util.os.hardware.HardwareInfo;

/**
 * Answers "…_command_request_memory": reads the memory figures again and posts the used percent to
 * the screens that show it.
 */
public class CommandReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!(context.getPackageName() + "_command_request_memory").equals(intent.getAction())) {
            return;
        }
        long total = HardwareInfo.getTotalMemory(context);
        long available = HardwareInfo.getAvailableMemory(context);
        if (total > 0) {
            // For example, a total of 4000000 bytes with 1000000 available gives 75.0. The total >
            // 0 check keeps a failed read from dividing by zero.
            EventBus.getDefault().post(new ProgressEvent((total - available) * 100.0f / total));
        }
    }
}
