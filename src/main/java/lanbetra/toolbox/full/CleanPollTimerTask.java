/*
 * Timer task that sends empty message 2 to the CleanHandler each time it runs.
 */
package lanbetra.toolbox.full;

import java.util.TimerTask;

class CleanPollTimerTask extends TimerTask {
  final CleanHandler handler;

  CleanPollTimerTask(CleanHandler handler) {
    this.handler = handler;
  }

  @Override
  public void run() {
    handler.sendEmptyMessage(2);
  }
}
