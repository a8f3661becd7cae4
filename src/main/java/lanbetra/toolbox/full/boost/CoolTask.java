/*
 * Waits half a second in doInBackground and then refreshes BoostManager's device figures. It
 * notifies the manager's cooling listener before starting and after finishing.
 */
package lanbetra.toolbox.full.boost;

import base.util.LogUtil;
import lanbetra.android.os.ModernAsyncTask;

class CoolTask extends ModernAsyncTask <Void, Void, Void> {

	final BoostManager manager;

	CoolTask(BoostManager manager) {
		this.manager = manager;
	}
    @Override
    protected Void doInBackground(Void... params) {
		try {
			// If the sleep is interrupted, the refresh is skipped and the exception is logged, but
			// onCoolFinish still runs.
			Thread.sleep(500);
			manager.refreshMemoryInfo();
		} catch (Exception e) {
			LogUtil.logException(BoostManager.TAG, e);
		}
        return null;
    }
	@Override
	protected void onPreExecute() {
		// The listener is read at each call, so whichever listener is set at that moment receives
		// the callback.
		if (manager.getCoolListener() != null) {
			manager.getCoolListener().onCoolStart();
		}
	}
	@Override
    protected void onPostExecute(Void result) {
		if (manager.getCoolListener() != null) {
			manager.getCoolListener().onCoolFinish();
		}
    }
}
