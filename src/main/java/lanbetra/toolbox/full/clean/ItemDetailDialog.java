/*
 * Shows details for one list item and whitelists either that item or its folder. The constructor
 * looks up the group and item by index. showDetailDialog builds either a custom view with action
 * rows or a plain text dialog. whitelistItem writes to IgnoreDatabaseHelper, posts message 9 to
 * activity.handler for each row to drop, and ends with activity.updateState(3).
 */
package lanbetra.toolbox.full.clean;

import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import base.multlang.MultLangTextView;
import base.util.ToastHelper;
import base.util.storage.PathConfig;

import clean.booster.phone.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.manager.loader.ColorManager;

import lanbetra.toolbox.full.command.LeftoverScanner;
import lanbetra.toolbox.full.command.CacheFolderScanner;
import lanbetra.toolbox.full.whitelist.IgnoreDatabaseHelper;

import java.io.File;

import util.PathUtil;

class ItemDetailDialog extends MaterialDialog.ButtonCallback
{
  final AClean activity;
  
  private CleanGroup group;
  private CleanItem item;
  /**
   * Used by the single-item removal, which posts this index rather than searching every group.
   */
  private int groupIndex;

  public ItemDetailDialog(AClean activity, int groupIndex, int itemIndex)
  {
    this.activity = activity;
    this.groupIndex = groupIndex;
    
    group = (CleanGroup) activity.adapter.getGroupAt(groupIndex);
    
    item = (CleanItem) activity.adapter.getChildItem(groupIndex, itemIndex);
  }

  public void showDetailDialog()
  {
    MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);
    
    // The positive button is only added for visible items; onPositive is empty, so it runs no
    // action of its own.
    if (item.visible) {
      builder.positiveText(R.string.ec);
    }
    
    builder.negativeText(R.string.ee);
    builder.title(item.title);
    builder.callback(this);
    
    MaterialDialog detaildialog;
    // With a key, a custom layout is used so the whitelist and confirm rows can be shown; without
    // one, the subtitle is plain dialog content.
    if (item.key != null) {
      View v = activity.getInflater().inflate(R.layout.bf, null);
      TextView subtitleView = (TextView) v.findViewById(R.id.kd);
      MultLangTextView label = (MultLangTextView) v.findViewById(R.id.f2);
      label.setTextColor(ColorManager.getInstance().getColor(R.color.er));
      label = (MultLangTextView) v.findViewById(R.id.ds);
      label.setTextColor(ColorManager.getInstance().getColor(R.color.er));
      subtitleView.setTextColor(ColorManager.getInstance().getColor(R.color.a0));
      subtitleView.setText(item.subtitle);
      
      builder.customView(v, true);

      // The dialog is built before the listeners are attached because DetailDismissListener takes
      // the dialog so it can dismiss it.
      detaildialog = builder.build();
      
      v.findViewById(R.id.js).setOnClickListener(new DetailDismissListener(this, detaildialog));

      LinearLayout linearlayout = (LinearLayout) v.findViewById(R.id.jt);
      // When key is empty the row keeps its layout visibility. A file directly inside
      // PathConfig.rootPath hides the row: if rootPath were /r, key /r/a.tmp hides it and
      // /r/d/a.tmp shows it.
      if (!TextUtils.isEmpty(item.key)) {
        if (PathConfig.rootPath.equals(new File(item.key).getParent())) {
          linearlayout.setVisibility(View.GONE);
        } else {
          linearlayout.setVisibility(View.VISIBLE);
          linearlayout.setOnClickListener(new ConfirmClickListener(this, detaildialog));
        }
      }
    } else {
      builder.content(item.subtitle);
      detaildialog = builder.build();
    }
    if (detaildialog != null) {
      detaildialog.show();
    }
  }
  
  @Override
  public void onPositive(MaterialDialog dialog) { }

  public void whitelistItem(boolean applyToAll)
  {
    String key = "";
    
    // Leftover items are stored by their own key and title, even when applyToAll is set.
    if (LeftoverScanner.TAG.equals(group.title))
    {
      IgnoreDatabaseHelper.getInstance(activity.getContext()).insertItem(item.key, item.title, group.type);
      key = item.key;
    }
    else if (applyToAll)
    {
      // Cache-folder items pass true to getFolderPath and all others pass false; the result is
      // stored as both the key and its title.
      if (CacheFolderScanner.TAG.equals(group.title)) {
        key = PathUtil.getFolderPath(item.key, true);
      } else {
        key = PathUtil.getFolderPath(item.key, false);
      }
      
      IgnoreDatabaseHelper.getInstance(activity.getContext()).insertItem(key, key, group.type);
    }
    else
    {
      // A single item is stored by its full key and titled with the name that PathUtil.getName
      // gives for it.
      IgnoreDatabaseHelper.getInstance(activity.getContext()).insertItem(item.key, PathUtil.getName(item.key), group.type);
    }
    
    int childPos;
    int groupPos;
    
    if (applyToAll)
    {
      // Groups and children are walked from the end, so each queued removal leaves lower indices
      // valid: removing child 5 first does not shift child 2 of the same group.
      groupPos = activity.adapter.getGroupCount() - 1;
      while (groupPos >= 0)
      {
        // This reassigns the group field, so after a folder whitelist it refers to the group at
        // index 0, not the item's own group.
        group = (CleanGroup) activity.adapter.getGroupAt(groupPos);
        
        childPos = group.getChildCount() - 1;
        while (childPos >= 0)
        {
          // A substring match, so any key containing the folder path is removed, in any group.
          // Items without a key never match.
          String childKey = ((CleanItem) group.getChildAt(childPos)).key;
          if (childKey != null && childKey.contains(key))
          {
            Message message = activity.handler.obtainMessage(9);
            message.arg1 = groupPos;
            message.arg2 = childPos;
            activity.handler.sendMessage(message);
          }
          childPos--;
        }
        
        groupPos--;
      }
      
    }
    else
    {
      childPos = group.getChildCount() - 1;
      while (childPos >= 0)
      {
        // Only the item's own group is searched, by exact key, so every row in that group with the
        // same key is removed.
        if (item.key.equals(((CleanItem) group.getChildAt(childPos)).key))
        {
          Message message = activity.handler.obtainMessage(9);
          message.arg1 = groupIndex;
          message.arg2 = childPos;
          activity.handler.sendMessage(message);
        }
        
        childPos--;
      }
    }
    

    ToastHelper.makeText(activity, activity.getString(R.string.tc), Toast.LENGTH_LONG).show();
    // updateState(3) follows the toast; the rows themselves go when the handler runs the queued
    // messages.
    activity.updateState(3);
  }

}
