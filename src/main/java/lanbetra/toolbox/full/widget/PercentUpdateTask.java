/*
 * Runs one second after the scan animation ends. It computes used memory as a truncated percent of
 * the total, sets that on the clock and the percent text, swaps the status text for the percent,
 * and shows a long toast.
 */
package lanbetra.toolbox.full.widget;

import android.view.View;
import android.widget.Toast;

import base.util.ToastHelper;

import clean.booster.phone.R;

import lanbetra.toolbox.full.boost.BoostManager;

class PercentUpdateTask
  implements Runnable
{
  final WidgetAnimationListener listener;

  PercentUpdateTask(WidgetAnimationListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void run()
  {
    long available = BoostManager.getInstance(this.listener.widget.getContext())
      .availableMemory;
    long total = BoostManager.getInstance(this.listener.widget.getContext())
      .totalMemory;

    // A zero total makes the float division NaN or infinite, which the int cast turns into 0 or
    // Integer.MAX_VALUE.
    int usedPercent = (int)((total - available) * 100.0F / total);
    this.listener.widget.clockView.setTargetPercent(usedPercent);

    this.listener.widget.statusText.setVisibility(View.INVISIBLE);
    this.listener.widget.percentText.setVisibility(View.VISIBLE);

    this.listener.widget.percentText.setCustomText(usedPercent + "");

    ToastHelper.makeText(this.listener.widget.getContext(), this.listener.widget.getString(R.string.tl),
      Toast.LENGTH_LONG).show();
  }
}
