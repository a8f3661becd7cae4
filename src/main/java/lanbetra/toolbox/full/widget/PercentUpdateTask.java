package lanbetra.toolbox.full.widget;

import base.util.ToastHelper;

import clean.booster.phone.R;

import lanbetra.toolbox.full.boost.BoostManager;

/**
 * Shows used memory on the clock and as a percent, then toasts.
 */
class PercentUpdateTask
  implements Runnable
{
  final WidgetAnimationListener holder;

  PercentUpdateTask(WidgetAnimationListener listener)
  {
    this.holder = listener;
  }

  @Override
  public void run()
  {
    long mAvail = BoostManager.getInstance(this.holder.widget.getContext())
      .availableMemory;
    long mTotal = BoostManager.getInstance(this.holder.widget.getContext())
      .totalMemory;

    // Used share, truncated. For example, total 4000 with 1500 available gives 2500 * 100 / 4000 =
    // 62.
    int mMemUsedField = (int)((mTotal - mAvail) * 100.0F / (float)mTotal);
    this.holder.widget.clockView.setTargetPercent(mMemUsedField);

    // Swaps the status text for the percent text, the reverse of onAnimationStart.
    this.holder.widget.statusText.setVisibility(4);
    this.holder.widget.percentText.setVisibility(0);

    this.holder.widget.percentText.setCustomText(mMemUsedField + "");

    ToastHelper.makeText(this.holder.widget.getContext(), this.holder.widget.getString(R.string.tl),
      1).show();
  }
}
