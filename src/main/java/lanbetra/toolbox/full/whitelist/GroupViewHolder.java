/*
 * Plain holder for the icon, title, count, size and arrow views of one group row, kept together
 * with its owning FIgnorelist.
 */
package lanbetra.toolbox.full.whitelist;

import android.widget.ImageView;
import android.widget.TextView;

import com.iconics.view.IconicsTextView;

class GroupViewHolder {
	final FIgnorelist owner;
	public IconicsTextView iconView;
	public TextView titleView;
	public TextView countView;
	public TextView sizeView;
	public ImageView arrowView;

	GroupViewHolder(FIgnorelist ignorelist) {
		owner = ignorelist;
	}
}
