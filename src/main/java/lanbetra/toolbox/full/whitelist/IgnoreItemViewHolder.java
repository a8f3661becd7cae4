/*
 * Plain holder for the views of one ignore-list child row, including its check box and progress
 * bar, linked to the owning FIgnorelist.
 */
package lanbetra.toolbox.full.whitelist;

import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.iconics.view.IconicsTextView;

class IgnoreItemViewHolder {
	final FIgnorelist owner;
	public IconicsTextView titleView;
	public IconicsTextView subtitleView;
	public TextView pathView;
	public TextView sizeView;
	public CheckBox checkBox;
	public ProgressBar progressBar;

	IgnoreItemViewHolder(FIgnorelist ignorelist) {
		owner = ignorelist;
	}
}
