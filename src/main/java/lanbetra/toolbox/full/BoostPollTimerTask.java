/*
 * Timer task that sends empty message 2 to the BoostHandler each time it runs.
 */
package lanbetra.toolbox.full;

import java.util.TimerTask;

class BoostPollTimerTask extends TimerTask {
  final BoostHandler handler;

  BoostPollTimerTask(BoostHandler handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    handler.sendEmptyMessage(2);
  }
}
