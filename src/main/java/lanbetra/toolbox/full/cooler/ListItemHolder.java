/*
 * Holder that keeps references to the views of one CpuSummaryAdapter row: an icon, three text
 * views, a content layout and a frame.
 */
package lanbetra.toolbox.full.cooler;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ListItemHolder {
    final CpuSummaryAdapter host;
    public ImageView iconView;
    public TextView titleView;
    public TextView summaryView;
    public TextView valueView;
    public RelativeLayout contentLayout;
    FrameLayout frame;

    ListItemHolder(CpuSummaryAdapter host) {
        this.host = host;
    }
}
