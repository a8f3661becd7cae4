/*
 * Asks the user to confirm toggling one item's checked state. showConfirmDialog builds and shows a
 * dialog whose text includes item.count formatted by LeftoverFormatter, and only the positive
 * button calls toggleItem. The negative button has no handler here, so declining changes nothing.
 */
package lanbetra.toolbox.full.clean;

import clean.booster.phone.R;

import com.afollestad.materialdialogs.MaterialDialog;

import lanbetra.toolbox.full.clean.leftover.LeftoverFormatter;

class ConfirmDeleteDialog extends MaterialDialog.ButtonCallback
{
  final AClean activity;

  private MaterialDialog.Builder builder;
  private CleanItem item;
  private CleanGroup group;

  ConfirmDeleteDialog(AClean activity, CleanGroup group, CleanItem item)
  {
    this.activity = activity;
    this.group = group;
    this.item = item;
  }
  
  @Override
  public void onPositive(MaterialDialog dialog)
  {
    this.toggleItem();
  }
  
  public void toggleItem()
  {
    // The group's checked ratio is recomputed after the toggle, then the adapter redraws so the
    // item and its group show the same state.
    item.toggle();
    
    group.updateCheckedRatio();
    
    activity.adapter.notifyDataSetChanged();
  }

  public void showConfirmDialog()
  {
    builder = new MaterialDialog.Builder(activity);
    
    builder.title(R.string.cz);
    builder.content(String.format(activity.getString(R.string.h9),
                    LeftoverFormatter.format(activity.getContext(), item.count)));
    builder.positiveText(R.string.h_);
    builder.callback(this);
    builder.negativeText(R.string.ee);
    builder.build().show();
    
  }

}
