/*
 * After the icon animation ends, measures available memory again and asks the app's
 * CommandReceiver for a memory update by broadcast. It then computes how much memory the boost
 * freed and posts a ShowResultRunnable one second later with the raw amount and two formatted
 * strings.
 */
package lanbetra.toolbox.full;

import android.content.ComponentName;
import android.content.Intent;
import android.view.animation.Animation;

import base.util.format.FormatUtils;

import util.os.hardware.HardwareInfo;

class MemoryCleanAnimListener implements Animation.AnimationListener {

    final QuickBoostAnimActivity activity;
    long startMemory;

    public MemoryCleanAnimListener(QuickBoostAnimActivity activity, int memoryPercent, long startMemory) {
        this.activity = activity;
        this.startMemory = startMemory;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {

        try {
            long endMemory = HardwareInfo.getAvailableMemory(activity.context);
            activity.sendBroadcast(new Intent(
                    "clean.booster.phone_command_request_memory")
                    .setComponent(new ComponentName(activity.getContext()
                            .getPackageName(), "lanbetra.toolbox.full.receiver.CommandReceiver")));
            // Freed memory is the rise in available memory, clamped to zero: 800 before and 950
            // after gives 150, while 950 before and 800 after gives 0 instead of a negative size.
            long cleanedSize = endMemory - startMemory;
            cleanedSize = (cleanedSize >= 0) ? cleanedSize : 0L;
            String cleaned = FormatUtils.formatSize(
                    activity.getContext(), cleanedSize, false, false);
            String fullText = FormatUtils.formatSizeText(
                    activity.getContext(), cleanedSize);

            activity.handler.postDelayed(new ShowResultRunnable(this,
                    cleanedSize, cleaned, fullText), 1000);
        } catch (Exception e) {
            // Any failure while measuring, broadcasting or formatting closes the activity instead
            // of showing a result.
            activity.finish();
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
