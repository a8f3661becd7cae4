/*
 * Drives the cleaning step of QuickBoostAnimActivity. onPreExecute reads available memory and
 * starts the activity's result animation. The background step runs a RunningAppScanner in mode 3
 * and then deletes items. As the scanner's listener, this task counts found items in commandCount,
 * which ShowResultRunnable reads when the result appears.
 */
package lanbetra.toolbox.full;

import android.content.Context;

import lanbetra.android.os.ModernAsyncTask;

import lanbetra.toolbox.full.command.AbstractCacheScanner;
import lanbetra.toolbox.full.command.RunningAppScanner;
import lanbetra.toolbox.full.command.ScanListener;
import lanbetra.toolbox.full.command.ScanResult;

import java.util.List;

import util.os.hardware.HardwareInfo;

/**
 * Scans and stops the running apps in the background, counting the items found and reporting memory
 * use before it starts.
 */
class MemoryCleanTask extends ModernAsyncTask implements ScanListener {

    /**
     * Starts at 0 in every task, because StartBoostTaskRunnable creates a fresh instance for each
     * run.
     */
    public int commandCount = 0;
    final QuickBoostAnimActivity activity;
    private long memoryBefore;

    MemoryCleanTask(final QuickBoostAnimActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return this.runCleaner((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object obj) {
        this.onBoostFinished((Void) obj);
    }

    protected Void runCleaner(final Void... params) {
        // Any exception from scanning or deleting is swallowed, and the task still completes with
        // null.
        try {
            final RunningAppScanner command = new RunningAppScanner(this.activity.context);
            command.setListener(this);
            command.setScanMode(3);
            command.scan();
            command.deleteItems(new List[0]);
        } catch (Exception ex) {
        }
        return null;
    }

    @Override
    protected void onPreExecute() {
        try {
            // Kept as the baseline; the activity receives it so MemoryCleanAnimListener can later
            // subtract it from the new reading.
            this.memoryBefore = HardwareInfo.getAvailableMemory(this.activity.context);
            final long memoryTotal = HardwareInfo.getTotalMemory();
            // This is the used share of memory: a total of 4000 and 1000 available give (4000 -
            // 1000) * 100 / 4000 = 75. A total of 0 reports 100 instead of dividing by zero.
            final int memoryPercent = (int) ((memoryTotal != 0L) ? ((memoryTotal - this.memoryBefore) * 100.0f / memoryTotal) : 100.0f);
            this.activity.animateResultIn(memoryPercent, this.memoryBefore);
        } catch (Exception ex) {
        }
    }

    protected void onBoostFinished(Void obj) {
        super.onPostExecute(obj);
    }

    @Override
    public void onItemFound(final ScanResult result) {
        // Only results from RunningAppScanner are counted.
        if (result.getScanner() instanceof RunningAppScanner) {
            ++this.commandCount;
        }
    }

    @Override
    public void onScanFinished(final Context context, final AbstractCacheScanner scanner, final long current, final long total) {
    }

    @Override
    public void onComplete(final Context context, final AbstractCacheScanner scanner, final long current, final long total) {
    }

    @Override
    public void onItemRemoved(final ScanResult state) {
    }
}
