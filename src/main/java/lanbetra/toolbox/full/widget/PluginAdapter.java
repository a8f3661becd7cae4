/*
 * Grid adapter for the plugins tab. FWidgetPlugins fills items through clearItems and addItem and
 * calls notifyDataSetChanged itself, since neither method notifies. getView reuses a
 * PluginViewHolder from the view tag, reapplies theme colors, and binds the icon and label.
 */
package lanbetra.toolbox.full.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import base.util.ViewMarginsUtil;

import clean.booster.phone.R;

import com.manager.loader.ColorManager;

import java.util.ArrayList;
import java.util.List;

final class PluginAdapter extends BaseAdapter
{
  final FWidgetPlugins plugins;
  private List<PluginGridItem> items = new ArrayList<PluginGridItem>();

  public PluginAdapter(FWidgetPlugins fWidgetPlugins, Context c) {
    this.plugins=fWidgetPlugins;
  }

  public void addItem(PluginGridItem gridItem) {
    this.items.add(gridItem);
  }

  public void clearItems() {
    this.items.clear();
  }

  @Override
  public int getCount()
  {
    return this.items.size();
  }

  @Override
  public Object getItem(int position) {
    // Returns the position as an Integer, not the grid item.
    return Integer.valueOf(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    PluginViewHolder holder=null;

    if (convertView == null) {
      // Inflates with the application context of the fragment's activity, without attaching to the
      // parent.
      convertView = LayoutInflater.from(this.plugins.getActivity().getApplicationContext())
        .inflate(R.layout.cu, null);

      holder = new PluginViewHolder(this.plugins,
        (ImageView)convertView.findViewById(R.id.gn),
        (TextView)convertView.findViewById(R.id.go));

      convertView.setTag(holder);
    }
    else {
      holder = (PluginViewHolder)convertView.getTag();
    }

    // Background and label color come from ColorManager on every bind, so a theme-change redraw
    // also updates recycled cells.
    ViewMarginsUtil.setBackground(convertView, ColorManager.getInstance().getDrawable(R.drawable.ch));
    holder.label.setTextColor(ColorManager.getInstance().getColor(R.color.f3));

    // Reads the fragment's plugins list rather than items; after refreshAdapter both hold the same
    // entries in the same order.
    PluginGridItem gridItem = this.plugins.plugins.get(position);

    if (gridItem.icon != null) {
      holder.icon.setImageDrawable(gridItem.icon);
    }
    else {
      // Without a ready icon, the image loader fetches iconUri into the view.
      this.plugins.loadImage(holder.icon, gridItem.iconUri,
        ViewMarginsUtil.getImageOptions());
    }

    holder.label.setText(gridItem.getLabel());

    return convertView;
  }
}
