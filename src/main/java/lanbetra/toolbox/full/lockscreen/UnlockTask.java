/*
 * Background task that runs a RunningAppScanner in mode 3 and then calls its deleteItems. It
 * tallies each process found, and its memory size, into the App object's boostedCount and
 * boostedSize. onPreExecute zeroes those totals first, so they reflect only this run, and
 * onItemFound updates them as results arrive. Cancelling the task passes the cancelled flag on to
 * the scanner.
 */
package lanbetra.toolbox.full.lockscreen;

import android.content.Context;

import lanbetra.android.log.DebugLog;
import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.App;
import lanbetra.toolbox.full.boost.AppProcessItem;
import lanbetra.toolbox.full.command.AbstractCacheScanner;
import lanbetra.toolbox.full.command.RunningAppScanner;
import lanbetra.toolbox.full.command.ScanListener;
import lanbetra.toolbox.full.command.ScanResult;

import java.util.List;

public class UnlockTask extends ModernAsyncTask<Void, Void, Void> implements ScanListener {

    private Context context;

    private int itemCount;
    private long totalSize;

    RunningAppScanner command;
    final ScreenService service;

    public UnlockTask(ScreenService service, Context context) {
        super();
        this.service = service;
        this.context = context;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        itemCount = 0;
        totalSize = 0;

        ((App) App.getAppContext()).boostedCount = 0;
        ((App) App.getAppContext()).boostedSize = 0;
    }

    @Override
    protected Void doInBackground(Void... args) {
        // Any exception from the scan or the deletion is printed and swallowed, so the task still
        // completes with a null result.
        try {
            command = new RunningAppScanner(this.context);
            command.setListener(this);

            command.setScanMode(3);
            command.scan();

            command.deleteItems(new List[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
        DebugLog.log("dev", "UNLOCK::onCancelled ");
        try {
            // command is assigned only once doInBackground runs; the catch absorbs the failure if
            // cancellation comes earlier.
            command.setCancelled(true);
        } catch (Exception ignore) {}
    }

    @Override
    public void onItemFound(ScanResult res) {
        // Results without data are skipped. For the rest, the data is cast to AppProcessItem and
        // its size is added, e.g. sizes 20 and 30 leave count 2 and size 50 on App.
        if (res != null && res.getData() != null) {
            AppProcessItem info = (AppProcessItem) res.getData();
            totalSize += info.getMemorySize();
            itemCount++;
            ((App) App.getAppContext()).boostedCount = itemCount;
            ((App) App.getAppContext()).boostedSize = totalSize;
        }
    }

    /**
     * The remaining scanner callbacks are empty; only onItemFound feeds the totals.
     */
    @Override
    public void onScanFinished(Context context, AbstractCacheScanner scanner, long scanned, long total) {

    }

    @Override
    public void onComplete(Context context, AbstractCacheScanner scanner, long itemNumber, long totalSize) {

    }

    @Override
    public void onItemRemoved(ScanResult res) {

    }
}
