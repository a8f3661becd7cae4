/*
 * Caches one list row's child views, which are found once at inflation and kept as the row's tag,
 * so getView can rebind without repeating the lookups.
 */
package lanbetra.toolbox.full.appmanager;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolder {

	ViewHolder(final AppUninstallActivity activity) {
		this.activity = activity;
	}

	final AppUninstallActivity activity;
	
	public LinearLayout rootLayout;
	public ImageView icon;
	public TextView title;
	public TextView sizeText;
	public CheckBox checkBox;
	public TextView dateText;
	public LinearLayout detailsLayout;
	
	
}
