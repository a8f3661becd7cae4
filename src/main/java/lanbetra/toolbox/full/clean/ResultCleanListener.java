/*
 * Finishes a clean when the cleaned rows' dismiss animation ends, doing the same once-only
 * bookkeeping as CleanAnimationListener under the shared resultShown flag.
 */
package lanbetra.toolbox.full.clean;

import android.widget.AbsListView;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;

import lanbetra.toolbox.full.result.ResultHelper;

class ResultCleanListener implements OnDismissCallback {

	final AClean activity;

	ResultCleanListener(AClean activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(AbsListView listview, int[] positions) {
		try {
			// Errors are caught and dropped; if one is thrown after resultShown is set, the result
			// is not shown and no later callback tries again.
			if (activity.resultShown == false) {
				activity.resultShown = true;

				new Thread(new ResultRunnable(this)).start();

				activity.totalJunkSize = activity.totalJunkSize - activity.cleanTask.removedSize;
				CacheManager.getInstance(activity.getApplicationContext())
						.setCacheSize(activity.totalJunkSize);
				if (activity.resultSkipped) {
					return;
				}
				ResultHelper.showResult(activity.getContext(), 0, activity.cleanTask.removedSize);
			}
		} catch (Throwable e) {
		}
	}
}
