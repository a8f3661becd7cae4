/*
 * Caches one group row's views; getGroupView fills it on inflation, stores it as the row's tag and
 * reads it back on recycling.
 */
package lanbetra.toolbox.full.clean;

import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iconics.view.IconicsTextView;

/**
 * Holds one row's views so they are looked up once. Fields are public and assigned by the caller.
 */
class GroupViewHolder {
    final AClean cleanActivity;

    GroupViewHolder(AClean cleanActivity) {
        this.cleanActivity = cleanActivity;
    }

    public TextView title;
    public TextView summary;
    public ProgressBar progressBar;
    public CheckBox checkBox;
    /**
     * getGroupView does not assign leftIcon or rightIcon, so they stay null there.
     */
    public IconicsTextView leftIcon;
    public IconicsTextView rightIcon;

    public RelativeLayout container;

}
