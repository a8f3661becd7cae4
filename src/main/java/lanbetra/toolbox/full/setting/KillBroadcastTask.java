/*
 * Runnable that, when run, sends a broadcast with a fixed kill action through the owning
 * ASetting's sendBroadcast.
 */
package lanbetra.toolbox.full.setting;

import android.content.Intent;

final class KillBroadcastTask implements Runnable {
	final ASetting setting;

	KillBroadcastTask(ASetting owner) {
		setting = owner;
	}

	public void run() {
		Intent intent = new Intent();
		intent.setAction("clean.booster.phone_lanbetra.toolbox.full.kill");
		setting.sendBroadcast(intent);
	}
}
