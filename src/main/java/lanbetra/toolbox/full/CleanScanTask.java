/*
 * Runs the clean shortcut's work as a ModernAsyncTask. onPreExecute reads total memory, decides
 * whether a clean ran within the last minute and sends message 4. Unless that flag is set,
 * doInBackground stops running apps, clears package and system caches, and then saves the time.
 * onPostExecute sends message 3 one second later. The scanners' onComplete callbacks store the
 * cache totals in fields.
 */
package lanbetra.toolbox.full;

import android.content.Context;

import base.util.LogUtil;
import base.util.PrefsTimer;

import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.command.AbstractCacheScanner;
import lanbetra.toolbox.full.command.RunningAppScanner;
import lanbetra.toolbox.full.command.PackageCacheScanner;
import lanbetra.toolbox.full.command.ScanListener;
import lanbetra.toolbox.full.command.ScanResult;
import lanbetra.toolbox.full.command.SystemCacheScanner;

import java.util.List;

import util.os.hardware.HardwareInfo;

class CleanScanTask extends ModernAsyncTask<Void, Void, Void> implements ScanListener {
  final AShortcutClean clean;

  long totalBytes;
  long cacheSize;

  long systemCacheSize;

  CleanScanTask(AShortcutClean clean) {
    this.clean = clean;
  }

  @Override
  protected Void doInBackground(Void... params) {
    try {
      // recentlyCleaned was set in onPreExecute. When it is true, nothing is scanned or deleted
      // and the saved time is left as it was.
      if (!clean.recentlyCleaned) {
        RunningAppScanner command = new RunningAppScanner(clean.getContext());
        command.setListener(this);
        command.scan();
        command.deleteItems(new List[0]);

        // The package and system passes call deleteItems without calling scan() first, unlike the
        // running-apps pass.
        PackageCacheScanner pkgCommand = new PackageCacheScanner(clean.getContext());
        pkgCommand.setListener(this);
        pkgCommand.deleteItems(new List[0]);

        SystemCacheScanner systemCommand = new SystemCacheScanner(clean.getContext());
        systemCommand.setListener(this);
        systemCommand.deleteItems(new List[0]);
        // The time is saved only after all three passes. A pass that throws jumps to the catch, so
        // the next run is not skipped.
        PrefsTimer.saveTime(clean.getContext(), "clean_shortcut_clean_time");
      }
    } catch (Exception e) {
      LogUtil.logException("kestrel", e);
    }
    return null;
  }

  @Override
  protected void onPreExecute() {
    try {
      totalBytes = HardwareInfo.getTotalMemory(clean.getContext());
      // recentlyCleaned is the negation of the 60000 ms check on the saved time. It must be set
      // here, before doInBackground reads it.
      clean.recentlyCleaned = !PrefsTimer.hasElapsed(clean.getContext(), "clean_shortcut_clean_time", 60000L);
      clean.handler.sendEmptyMessage(4);
    } catch (Exception e) {
      LogUtil.logException("kestrel", e);
    }
  }

  @Override
  protected void onPostExecute(Void result) {
    try {
      // Message 3 goes out 1000 ms after the background work returns, whether that work ran, was
      // skipped or threw.
      clean.handler.sendEmptyMessageDelayed(3, 1000);
    } catch (Exception e) {
      LogUtil.logException("kestrel", e);
    }
  }

  @Override
  public void onScanFinished(Context context, AbstractCacheScanner scanner, long progress, long max) {
  }

  @Override
  public void onComplete(Context context, AbstractCacheScanner scanner, long progress, long max) {
    // Each cache scanner's max becomes its total. RunningAppScanner completions are not recorded.
    if (scanner instanceof PackageCacheScanner)
    {
      cacheSize = max;
    }
    else if (scanner instanceof SystemCacheScanner)
    {
      systemCacheSize = max;
    }
  }

  @Override public void onItemFound(ScanResult result) {
  }
  @Override
  public void onItemRemoved(ScanResult result) {}

}
