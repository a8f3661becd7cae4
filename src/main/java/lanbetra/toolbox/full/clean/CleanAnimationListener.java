/*
 * Reacts to the end of the clean animation by doing the finishing bookkeeping once: it records the
 * cleaned total, lowers the junk total and cache size, and shows the result screen unless
 * resultSkipped is set.
 */
package lanbetra.toolbox.full.clean;

import android.view.animation.Animation;

import lanbetra.toolbox.full.result.ResultHelper;

class CleanAnimationListener implements Animation.AnimationListener {

	final AClean activity;

	CleanAnimationListener(AClean activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// ResultCleanListener checks and sets the same resultShown flag, so whichever of the two
		// callbacks fires first does this work and the other does nothing.
		if (activity.resultShown == false) {
			activity.resultShown = true;

			new Thread(new AnimationRunnable(this)).start();

			// Example: totalJunkSize 800 and removedSize 300 leave 500, which is also stored
			// through CacheManager as the cache size.
			activity.totalJunkSize = activity.totalJunkSize - activity.cleanTask.removedSize;
			CacheManager.getInstance(activity.getApplicationContext())
					.setCacheSize(activity.totalJunkSize);
			if (activity.resultSkipped) {
				return;
			}
			ResultHelper.showResult(activity.getContext(), 0, activity.cleanTask.removedSize);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
