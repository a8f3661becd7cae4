/*
 * Scan listener installed by AWidget's boost button: starting a scan plays the scan animation on
 * the clock, and finishing one broadcasts a memory request to the app's CommandReceiver.
 */
package lanbetra.toolbox.full.widget;

import android.content.ComponentName;
import android.content.Intent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import clean.booster.phone.R;

import lanbetra.toolbox.full.boost.ScanListener;

final class WidgetBoostCallback
  implements ScanListener
{
  final AWidget widget;

  WidgetBoostCallback(AWidget awidget)
  {
    this.widget = awidget;
  }

  @Override
  public void onScanFinish()
  {
    Intent commandIntent = new Intent("clean.booster.phone_command_request_memory")
      .setComponent(new ComponentName(this.widget.getContext().getPackageName(), "lanbetra.toolbox.full.receiver.CommandReceiver"));
    this.widget.sendBroadcast(commandIntent);
  }

  @Override
  public void onScanStart()
  {
    Animation scanAnim = AnimationUtils.loadAnimation(this.widget, R.anim.a9);
    // The activity's shared animationListener handles the animation's start and end, so the
    // percent display follows the animation rather than the scan.
    scanAnim.setAnimationListener(this.widget.animationListener);
    this.widget.clockView.startAnimation(scanAnim);
  }
}
