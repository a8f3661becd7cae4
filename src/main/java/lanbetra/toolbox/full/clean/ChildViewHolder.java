/*
 * Holds one child row's views so getChildView looks them up once per inflated row and reuses them
 * when the row is recycled.
 */
package lanbetra.toolbox.full.clean;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iconics.view.IconicsTextView;

/**
 * Caches one row's views for reuse; CleanAdapter fills only icon, title and subtitle.
 */
class ChildViewHolder {
    public LinearLayout actionLayout;
    public IconicsTextView actionIcon;
    public CheckBox checkBox;
    public IconicsTextView expandIcon;
    public ImageView icon;
    /**
     * rowLayout, actionLayout and expandIcon carry the row's ListPosition as their tag for their
     * click listeners.
     */
    public LinearLayout rowLayout;
    public LinearLayout extraLayout;
    public TextView subtitle;
    public TextView title;
    final AClean cleanActivity;

    ChildViewHolder(AClean aClean) {
        this.cleanActivity = aClean;
    }
}
