/*
 * Runs the clean screen's steps in order on the handler's thread, chosen by msg.what: starting a
 * scan, adding found items, finishing the scan, starting the clean task, removing rows and
 * stepping the cache list down. Each case reads and writes AClean's fields directly, and any
 * exception is logged under AClean.TAG instead of leaving handleMessage.
 */
package lanbetra.toolbox.full.clean;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import base.util.LogUtil;

import java.util.Collections;

import clean.booster.phone.R;

class CleanHandler extends Handler {

	final AClean activity;

	CleanHandler(AClean activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
				case 0:

					// No new scan starts while a clean runs; after each scan starts, the progress
					// bar goes back to 0 with progressMax as its limit.
					if (activity.isCleaning()) {
						break;
					}

					activity.scanTask = new JunkScanTask(activity);
					activity.scanTask.execute();

					activity.progressBar.setProgress(0);
					activity.progressBar.setMax(activity.progressMax);
					break;

				case 1:

					// Items that arrive after the scan has finished are dropped, so the total
					// stays as shown at the end of the scan.
					if (activity.scanFinished) {
						return;
					}

					CleanItem item = (CleanItem) msg.obj;
					// item.getId() is added to the running total, and the new total is shown at
					// once.
					activity.totalJunkSize += item.getId();
					activity.adapter.addChild(activity.getGroupData(msg.arg1), item);
					activity.showJunkSize(activity.totalJunkSize);
					break;

				case 2:
					activity.adapter.updateChild(msg.arg1, msg.arg2);
					break;

				case 3:
					activity.adapter.refreshGroups();
					break;

				case 4:

					// Queued case 1 messages are dropped so no item is added after this point;
					// only state 2 sets scanFinished, which also blocks any that come later.
					removeMessages(1);

					int state = msg.arg1;
					if (state == 2) {
						if (activity.headerActive) {
							activity.showJunkSize(activity.totalJunkSize);
						}
						activity.scanFinished = true;
					}

					activity.adapter.finishLoading();
					activity.onScanComplete();
					activity.selectedJunkSize = activity.getSelectedJunkSize();
					activity.junkSizeView.setJunkSizeForWhiteList(activity.totalJunkSize);
					activity.statusText.setText(activity.getString(R.string.gg) + ": "
							+ activity.getSelectedJunkSizeText());
					break;

				case 5:
					int color = msg.arg1;
					// Only negative values are stored: an opaque ARGB color has the top bit of its
					// alpha set and so is negative as an int, while 0 or a positive value leaves
					// headerColor unchanged.
					if (color < 0) {
						activity.headerColor = color;
					} else {
						break;
					}
					if (activity.headerActive || activity.headerShown) {
						activity.junkSizeView.setNumberColor(color);
					}
					break;
				case 6:
					activity.cleanTask = new CleanTask(activity);
					activity.cleanTask.execute();
					break;
				case 9:
					// arg1 is the group index and arg2 the child index; ItemDetailDialog posts
					// these from the highest index down.
					activity.adapter.removeChild(msg.arg1, msg.arg2);
					activity.detailText.setText("");
					activity.detailText.setVisibility(View.INVISIBLE);
					break;
				case 10:
					if (activity.items == null || activity.items.size() == 0) {
						return;
					}

					// The first entry is read here, not removed; each repost reads whatever entry
					// is first at that time.
					CacheEntry cacheEntry = activity.items.get(0);
					activity.remainingJunkSize -= cacheEntry.getSize();
					// Clamped to the range 0 to totalJunkSize; example: remaining 300 and an entry
					// of 500 give -200, which is stored as 0.
					if (activity.remainingJunkSize > activity.totalJunkSize) {
						activity.remainingJunkSize = activity.totalJunkSize;
					} else if (activity.remainingJunkSize < 0) {
						activity.remainingJunkSize = 0;
					}

					activity.junkSizeView.setJunkSize(activity.remainingJunkSize);
					activity.detailText.setText("");
					activity.detailText.setVisibility(View.INVISIBLE);
					activity.statusText.setText(activity.getString(R.string.cd)
							+ ": " + cacheEntry.getPackageName());
					if (activity.cacheListAnimator != null) {
						activity.cacheListAnimator.animateDismiss(Collections.singletonList(0));
					}

					// Reposts itself every 500 ms until items is null or empty.
					sendEmptyMessageDelayed(10, 500);
					break;
				case 11:
					ToolbarHelper.resetToolbar(activity.toolbar, true);
					activity.junkSizeView.showResultSize(activity.totalJunkSize);
					break;
				default:
			}
		} catch (Exception e) {
			LogUtil.logException(AClean.TAG, e);
		}
	}
}
