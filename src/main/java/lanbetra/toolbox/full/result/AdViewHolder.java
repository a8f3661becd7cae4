/*
 * Holds the views of an ad-style (type 2) row so recycled rows skip lookups.
 */
package lanbetra.toolbox.full.result;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class AdViewHolder {
    TextView titleView, labelView, summaryView;

    View root;
    ImageView iconView;
}
