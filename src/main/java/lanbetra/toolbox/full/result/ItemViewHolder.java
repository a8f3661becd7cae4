/*
 * Holds a type-1 tool row's views so a recycled row skips repeated lookups.
 */
package lanbetra.toolbox.full.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class ItemViewHolder {
    View root;
    ImageView icon;
    TextView titleView;
    TextView summaryView;
    TextView actionView;
}
