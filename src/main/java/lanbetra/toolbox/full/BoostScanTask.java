package lanbetra.toolbox.full;

import android.content.Context;
import android.text.format.Formatter;
import android.view.animation.Animation;
import android.widget.Toast;

import base.util.AppPrefs;
import base.util.LogUtil;
import base.util.PrefsTimer;
import base.util.ToastHelper;

import clean.booster.phone.R;

import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.boost.AppProcessItem;
import lanbetra.toolbox.full.command.AbstractCacheScanner;
import lanbetra.toolbox.full.command.RunningAppScanner;
import lanbetra.toolbox.full.command.ScanListener;
import lanbetra.toolbox.full.command.ScanResult;

import java.util.List;

/**
 * Scans and stops the running apps in the background. When a result animation ends, it toasts the
 * count and size found and closes the activity.
 */
class BoostScanTask extends ModernAsyncTask<Void, Void, Void> implements Animation.AnimationListener, ScanListener {
  final AShortcutBoost boost;

  private long resultCount;

  long totalSize;

  BoostScanTask(AShortcutBoost boost) {
    this.boost = boost;
  }

  @Override
  protected Void doInBackground(Void... params) {
    try {
      // When recentlyBoosted is true, the scan is skipped. totalSize and resultCount then stay 0, and
      // the toast reports zero.
      if (!boost.recentlyBoosted) {
        RunningAppScanner command = new RunningAppScanner(boost.getContext());
        command.setListener(this);
        command.scan();
        command.deleteItems(new List[0]);
        PrefsTimer.saveTime(boost.getContext(), "boost_shortcut_clean_time");
      }
    } catch (Exception e) {
      LogUtil.logException(AShortcutBoost.TAG, e);
    }
    return null;
  }

  @Override
  protected void onPreExecute() {
    try {
      // recentlyBoosted negates a one-minute (60000 ms) check on "boost_shortcut_clean_time". It is
      // set here before the background work reads it.
      boost.recentlyBoosted = !PrefsTimer.hasElapsed(boost.getContext(), "boost_shortcut_clean_time", 60000L);
      boost.handler.sendEmptyMessage(4);
    } catch (Exception e) {
      LogUtil.logException(AShortcutBoost.TAG, e);
    }
  }

  @Override
  protected void onPostExecute(Void result) {
    try {
      // Sent 1000 ms after the background work ends, even after a failure, because doInBackground
      // catches everything.
      boost.handler.sendEmptyMessageDelayed(3, 1000);
    } catch (Exception e) {
      LogUtil.logException(AShortcutBoost.TAG, e);
    }
  }

  @Override
  public void onScanFinished(Context context, AbstractCacheScanner scanner, long progress, long max) {
  }

  @Override
  public void onComplete(Context context, AbstractCacheScanner scanner, long progress, long max) {

  }

  @Override public void onAnimationEnd(Animation animation) {
    // totalSize goes into the running cleaned total before it is formatted for the toast.
    AppPrefs.addTotalCleaned(boost.getContext(), totalSize);
    String fileSize = Formatter.formatFileSize(boost.getContext(), totalSize);
    String result = resultCount + boost.getString(R.string.sb)
            + boost.getString(R.string.sc) + fileSize;

    ToastHelper.makeText(boost.getContext(), result, Toast.LENGTH_LONG).show();
    boost.getThisActivity().finish();
  }

  @Override public void onAnimationStart(Animation animation) {

  }

  @Override public void onAnimationRepeat(Animation animation) {
  }

  @Override public void onItemFound(ScanResult result) {
    // Only RunningAppScanner results are counted, each adding its memorySize to totalSize.
    if (result.getScanner() instanceof RunningAppScanner) {
      AppProcessItem item = (AppProcessItem) result.getData();
      totalSize += item.memorySize;
      resultCount++;
    }
  }
  @Override
  public void onItemRemoved(ScanResult result) {}
}
