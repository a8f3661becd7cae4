/*
 * Holds one plugin cell's icon and label views, set once at inflation and kept as the view tag for
 * reuse by PluginAdapter.
 */
package lanbetra.toolbox.full.widget;

import android.widget.ImageView;
import android.widget.TextView;

class PluginViewHolder
{
  final FWidgetPlugins plugins;
  public ImageView icon;
  public TextView label;

  public PluginViewHolder(FWidgetPlugins fWidgetPlugins, ImageView iconView, TextView labelView)
  {    
    this.plugins=fWidgetPlugins;
    this.icon = iconView;
    this.label = labelView;
  }
}
