/*
 * Caches a group header's title and arrow icon views, stored as the header's tag.
 */
package lanbetra.toolbox.full.battery;

import android.widget.TextView;

import com.iconics.view.IconicsImageView;

class GroupHolder {
    IconicsImageView icon;
    final AppGroupAdapter owner;
    TextView title;

    GroupHolder(AppGroupAdapter appGroupAdapter) {
        owner = appGroupAdapter;
    }
}
