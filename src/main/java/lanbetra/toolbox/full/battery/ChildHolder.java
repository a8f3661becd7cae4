/*
 * Caches the grid inside a group's single child row, stored as the row's tag.
 */
package lanbetra.toolbox.full.battery;

import android.widget.GridView;

class ChildHolder {

    GridView gridView;
    final AppGroupAdapter owner;

    ChildHolder(AppGroupAdapter appGroupAdapter) {
        owner = appGroupAdapter;
    }
}
