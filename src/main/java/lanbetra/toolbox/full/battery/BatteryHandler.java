/*
 * Applies messages to the activity on the handler's thread. Message 0 starts a LoadResultTask
 * unless the activity is exiting, 1 adds an item to group 0, 2 adds an empty group, 3 counts a
 * kill and removes the item at arg1/arg2, and 4 clears all groups. Exceptions are swallowed.
 */
package lanbetra.toolbox.full.battery;

import android.os.Handler;
import android.os.Message;

import lanbetra.toolbox.full.boost.AppProcessItem;

class BatteryHandler extends Handler {
	final BatteryActivity activity;

	BatteryHandler(BatteryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		try {
			switch (msg.what) {
			case 0:
				if (!activity.isExiting()) {
					activity.loadTask = new LoadResultTask(activity);
					activity.loadTask.execute();
				}
				break;
			case 1:
				AppProcessItem item = (AppProcessItem) msg.obj;
				activity.adapter.addItem(0, item);
				break;
			case 2:
				AppGroup group = new AppGroup(0);
				activity.adapter.addGroup(group);
				break;
			case 3:
				activity.killedCount++;
				activity.adapter.removeItem(msg.arg1, msg.arg2);
				break;
			case 4:
				activity.adapter.clear();
				break;
			default:
				break;
			}
		} catch (Exception e) {

		}
	}
}
