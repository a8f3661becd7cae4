/*
 * Timer task that sends empty message 1 to the boost activity's handler on each run.
 */
package lanbetra.toolbox.full;

import java.util.TimerTask;

class BoostTimerTask extends TimerTask {
  final AShortcutBoost boost;

  BoostTimerTask(AShortcutBoost boost) {
    this.boost = boost;
  }

  @Override
  public void run() {
    boost.handler.sendEmptyMessage(1);
  }
}
