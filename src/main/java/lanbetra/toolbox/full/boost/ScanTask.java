/*
 * In doInBackground, stops background apps through BoostManager and then refreshes its device
 * figures. It notifies the manager's scan listener before starting and after finishing.
 */
package lanbetra.toolbox.full.boost;

import base.util.LogUtil;
import lanbetra.android.os.ModernAsyncTask;

class ScanTask extends ModernAsyncTask <Void, Void, Void> {

	final BoostManager manager;

	ScanTask(BoostManager manager) {

		this.manager = manager;
	}
    @Override
    protected Void doInBackground(Void... params) {
		try {
	    	// Apps are stopped first so the memory read afterwards reflects them. If stopping
	    	// throws, the refresh is skipped but onScanFinish still runs.
	    	manager.killBackgroundApps();
			manager.refreshMemoryInfo();
		} catch (Exception e) {
			LogUtil.logException(BoostManager.TAG, e);
		}
        return null;
    }
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (manager.getScanListener() != null) {
			manager.getScanListener().onScanStart();
		}
	}
	@Override
    protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if (manager.getScanListener() != null) {
			manager.getScanListener().onScanFinish();
		}
    }
}
