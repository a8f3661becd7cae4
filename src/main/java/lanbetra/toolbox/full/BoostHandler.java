/*
 * A main-looper Handler that takes AShortcutBoost through its phases. During the scan it spins the
 * circle; when the scan is done it swaps the progress timer for a 15 ms poll under boost.timerLock
 * and shows the result. It then widens shortcutButton step by step up to iconMaxWidth and finally
 * fades the circle out, with BoostDoneListener taking over.
 */
package lanbetra.toolbox.full;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import java.util.Timer;

/**
 * Drives the one-tap boost overlay. Codes: 4 scan started, 1 progress tick, 3 scan done, 2 panel
 * widening tick.
 */
class BoostHandler extends Handler {

	final AShortcutBoost boost;
	private float angle;
	/**
	 * Set once the button is at full width, so ticks still queued after the timer is cancelled do
	 * not start a second fade.
	 */
	private boolean widened;

	BoostHandler(AShortcutBoost boost) {
		super(Looper.getMainLooper());
		this.boost = boost;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			case 4:
				boost.animateShrink();
				break;
			case 1:
				// The circle spins while the scan runs.
				angle = (angle + 10) % 360;
				boost.circleIcon.setRotation(angle);
				break;
			case 3:
				// The progress timer gives way to the poll timer that widens the panel for the
				// result text.
				synchronized (boost.timerLock) {
					boost.timer.cancel();
					boost.timer = new Timer();
					boost.timer.scheduleAtFixedRate(new BoostPollTimerTask(this), 0L, 15L);
				}
				// Spin ticks still queued are dropped, so the circle stays at the 0 rotation set
				// next.
				removeMessages(1);
				boost.circleIcon.setRotation(0);
				boost.updateResultText();
				boost.shortcutButton.startAnimation(boost.showAnim);
				break;
			case 2:
				ViewGroup.LayoutParams lp = boost.shortcutButton.getLayoutParams();
				if (lp.width < boost.iconMaxWidth) {
					// Width grows by a twentieth of the maximum per tick and is capped there. With
					// iconMaxWidth 400 it takes 20 ticks of 20 px from 0. Math.max turns a
					// negative layout width, such as WRAP_CONTENT (-2), into 0 before the first
					// step.
					lp.width = Math.min(Math.max(lp.width, 0) + boost.iconMaxWidth / 20, boost.iconMaxWidth);
					boost.shortcutButton.setLayoutParams(lp);
				} else if (!widened) {
					widened = true;
					synchronized (boost.timerLock) {
						boost.timer.cancel();
					}
					Animation fade = new AlphaAnimation(1.0f, 0.0f);
					fade.setDuration(300L);
					fade.setFillAfter(true);
					fade.setAnimationListener(new BoostDoneListener(this, boost));
					boost.circleIcon.startAnimation(fade);
				}
				break;
			default:
		}
	}
}
