/*
 * Caches one grid cell's icon, label and check views, stored as the cell's tag.
 */
package lanbetra.toolbox.full.battery;

import android.widget.ImageView;
import android.widget.TextView;

class AppHolder {
	ImageView icon;
	ImageView check;
	final AppAdapter owner;
	TextView name;

	AppHolder(AppAdapter appAdapter) {
		this.owner = appAdapter;
	}
}
