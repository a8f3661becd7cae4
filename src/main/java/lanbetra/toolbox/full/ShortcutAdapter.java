/*
 * Backs the AShortcut list with ShortcutItem rows. ShortcutLoadTask fills it through clear,
 * addItem and refresh. getView reuses rows through a ShortcutViewHolder kept as the view tag,
 * restyles each row from ColorManager, then fills in the icon and title.
 */
package lanbetra.toolbox.full;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.util.ViewMarginsUtil;
import com.manager.loader.ColorManager;

import clean.booster.phone.R;

import java.util.ArrayList;
import java.util.List;

class ShortcutAdapter extends BaseAdapter {
  final AShortcut shortcut;

  /**
   * Changes made through addItem and clear reach the list only after refresh calls
   * notifyDataSetChanged.
   */
  private List<ShortcutItem> items = new ArrayList<ShortcutItem>();

  public void addItem(ShortcutItem appItem) {
    items.add(appItem);
  }

  public void clear() {
    items.clear();
  }

  public int getCount() {
    return items.size();
  }

  final void refresh() {
    notifyDataSetChanged();
  }

  /* (non-Javadoc)
   * @see android.widget.Adapter#getItemId(int)
   */
  public long getItemId(int position) {
    // The position serves as the id, so ids follow list order and are not tied to an item.
    return position;
  }

  /* (non-Javadoc)
   * @see android.widget.Adapter#getView(int, android.view.View,
   * android.view.ViewGroup) */
  public View getView(final int position, View convertView, ViewGroup parent) {
    ShortcutViewHolder holder;
    View view = convertView;
    // With no recycled row, layout gd is inflated and its views are cached in a holder on the tag.
    // Otherwise the cached holder is reused.
    if (view == null) {
      view = shortcut.getInflater().inflate(R.layout.gd, null);
      holder = new ShortcutViewHolder(shortcut);

      holder.container = (LinearLayout) view.findViewById(R.id.jz);
      holder.iconView = (ImageView) view.findViewById(R.id.b4);
      holder.titleView = (TextView) view.findViewById(R.id.b5);

      view.setTag(holder);
    }
    else {
      holder = (ShortcutViewHolder) view.getTag();
    }

    // Styling is applied on every bind, not only on inflate, so recycled rows pick up the current
    // ColorManager values.
    ViewMarginsUtil.setBackground(holder.container, ColorManager.getInstance().getDrawable(R.drawable.ak));
    holder.titleView.setTextColor(ColorManager.getInstance().getColor(R.color.ev));

    final ShortcutItem bean = itemAt(position);
    synchronized (bean) {
      // A preloaded icon is shown directly. Otherwise the icon is loaded from iconSource with the
      // shared image options.
      if (bean.icon != null) {
        holder.iconView.setImageDrawable(bean.icon);
      } else {
        shortcut.loadIcon(holder.iconView, bean.iconSource, ViewMarginsUtil.getImageOptions());
      }
      holder.titleView.setText(bean.getLabel());
    }

    return view;
  }

  /* (non-Javadoc)
   * @see android.widget.Adapter#getItem(int) */
  @Override
  public Object getItem(int position) {
    return itemAt(position);
  }

  public ShortcutItem itemAt(int position) {
    return items.get(position);
  }
  public ShortcutAdapter(AShortcut shortcut, Context context) {
    this.shortcut = shortcut;
  }
}
