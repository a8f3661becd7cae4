/*
 * Caches the child views of one whitelist row, so WhitelistAdapter.getView finds them through the
 * row's tag instead of calling findViewById on every bind.
 */
package lanbetra.toolbox.full.whitelist;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holder for list row items
 * 
 */
class WhitelistViewHolder {

	final WhitelistUserFragment fragment;
	public LinearLayout container;
	public ImageView iconView;
	public TextView titleText;
	public TextView subtitleText;
	public CheckBox checkBox;
	public TextView statusText;
	
	WhitelistViewHolder(WhitelistUserFragment whitelistUserFragment){
		this.fragment = whitelistUserFragment;
	}
	
}
