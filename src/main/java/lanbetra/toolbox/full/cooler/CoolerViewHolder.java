/*
 * Holds the container, icon and title views of one row in the cooler list, plus the activity that
 * owns it.
 */
package lanbetra.toolbox.full.cooler;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CoolerViewHolder {
    public LinearLayout container;
    public ImageView icon;
    public TextView title;

    final CpuCoolerActivity activity;

    CoolerViewHolder(CpuCoolerActivity cpuCoolerActivity) {
        this.activity = cpuCoolerActivity;
    }
}
