/*
 * Drives the clock around the scan animation: on start it shows the status text with the scanning
 * string, and on end it resets the clock to 0 and posts a PercentUpdateTask.
 */
package lanbetra.toolbox.full.widget;

import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;

import clean.booster.phone.R;

class WidgetAnimationListener
  implements Animation.AnimationListener
{
  final AWidget widget;

  WidgetAnimationListener(AWidget awidget)
  {
    this.widget = awidget;
  }

  @Override
  public void onAnimationEnd(Animation animation)
  {
    this.widget.clockView.setTargetPercent(0);

    // The Handler binds to the calling thread's looper, so the task runs there after 1000 ms.
    new Handler().postDelayed(new PercentUpdateTask(this), 1000L);
  }

  @Override
  public void onAnimationRepeat(Animation animation) {
  }

  @Override
  public void onAnimationStart(Animation animation) {
    // The status text is shown while scanning.
    this.widget.statusText.setVisibility(View.VISIBLE);
    this.widget.percentText.setVisibility(View.INVISIBLE);
    this.widget.statusText.setText(R.string.tm);
  }
}
