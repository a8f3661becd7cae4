/*
 * A main-looper Handler for AShortcutClean. Code 4 replaces the timer with one firing every 15 ms,
 * and code 2 spins the circle. Code 3 cancels the timer and drops queued spins, then uses
 * clean.recentlyCleaned to choose between the recent-clean dialog and a 300 ms fade of the circle
 * handled by CleanDoneListener.
 */
package lanbetra.toolbox.full;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import java.util.Timer;

/**
 * Drives the one-tap clean overlay. Codes: 4 clean started, 2 progress tick, 3 clean done.
 */
class CleanHandler extends Handler {

	final AShortcutClean clean;
	private float angle;

	CleanHandler(AShortcutClean clean) {
		super(Looper.getMainLooper());
		this.clean = clean;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 4:
				// The old timer is cancelled and the new one scheduled under the same lock that
				// onDestroy uses to cancel it.
				synchronized (clean.timerLock) {
					clean.timer.cancel();
					clean.timer = new Timer();
					clean.timer.scheduleAtFixedRate(new CleanPollTimerTask(this), 0L, 15L);
				}
				break;
			case 2:
				// The circle spins while the clean runs.
				angle = (angle + 10) % 360;
				clean.circleIcon.setRotation(angle);
				break;
			case 3:
				synchronized (clean.timerLock) {
					clean.timer.cancel();
				}
				// Spin ticks still queued are dropped, so the circle does not rotate during the
				// fade or under the dialog.
				removeMessages(2);
				if (clean.recentlyCleaned) {
					clean.showRecentDialog();
				} else {
					Animation fade = new AlphaAnimation(1.0f, 0.0f);
					fade.setDuration(300L);
					fade.setFillAfter(true);
					fade.setAnimationListener(new CleanDoneListener(this, clean));
					clean.circleIcon.startAnimation(fade);
				}
				break;
			default:
		}
	}
}
