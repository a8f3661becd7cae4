/*
 * Caches a row's container, icon and title views so ShortcutAdapter can rebind recycled rows
 * without calling findViewById again.
 */
package lanbetra.toolbox.full;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ShortcutViewHolder {
  final AShortcut shortcut;

  ShortcutViewHolder(AShortcut shortcut) {
    this.shortcut = shortcut;
  }

  LinearLayout container;
  public ImageView iconView;
  public TextView titleView;

}
