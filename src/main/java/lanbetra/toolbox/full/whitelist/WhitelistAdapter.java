/*
 * Backs the whitelist ListView with an in-memory list of WhitelistUserEntry rows, which
 * WhitelistUserHandler changes through addEntry, removeEntry, clearEntries and sortEntries. Each
 * of these calls notifyDataSetChanged so the list redraws. getView inflates a row only for a fresh
 * view and caches its child views in a WhitelistViewHolder stored as the view tag. On every bind
 * it reapplies theme colors, icon, texts and check state from the entry at that position.
 */
package lanbetra.toolbox.full.whitelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.util.ViewMarginsUtil;

import clean.booster.phone.R;

import com.manager.loader.ColorManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Adapter that holds the package entries
 * 
 */
final class WhitelistAdapter extends BaseAdapter {

	/**
	 * Entries stay in insertion order until sortEntries runs; positions given to the accessors
	 * index this list directly, so an out-of-range position throws IndexOutOfBoundsException.
	 */
	private List<WhitelistUserEntry> entries = new ArrayList<WhitelistUserEntry>();
	final WhitelistUserFragment fragment;
	
	
	public WhitelistAdapter(WhitelistUserFragment whitelistUserFragment,Context c) {		
		fragment = whitelistUserFragment;
	}

	@Override
	public int getCount() {
		return entries.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public Object getItem(int position) {
		return getEntry(position);
	}
	
	public void toggleChecked(int position) {
		// Reads and then writes the flag of the same row, and the notify in setChecked refreshes
		// the checkbox and status text.
		setChecked(position,!isChecked(position));
	}

	public void setChecked(int position,boolean checked){
		getEntry(position).checked = checked;
		notifyDataSetChanged();
	}
	
	public boolean isChecked(int position) {
		return getEntry(position).checked;
	}
	
	public WhitelistUserEntry getEntry(int position){
		return entries.get(position);
	}
		
	public void addEntry(WhitelistUserEntry entry){
		entries.add(entry);
		notifyDataSetChanged();
	}
	
	public void removeEntry(int position){
		entries.remove(position);
		notifyDataSetChanged();
	}
	
	public void clearEntries() {
		entries.clear();
		notifyDataSetChanged();
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
        WhitelistViewHolder holder;
		if (convertView == null) {
		    // Inflation and findViewById run only for a fresh view; recycled views reuse the
		    // holder from their tag.
		    convertView = fragment.getInflater().inflate(R.layout.h5,null);
			holder = new WhitelistViewHolder(fragment);
			holder.container = (LinearLayout) (convertView.findViewById(R.id.jq));
			holder.iconView = (ImageView) (convertView.findViewById(R.id.gq));
			holder.titleText = (TextView) (convertView.findViewById(R.id.ax));
			holder.subtitleText = (TextView) (convertView.findViewById(R.id.vm));
			holder.checkBox = (CheckBox) (convertView.findViewById(R.id.cf));
			holder.statusText = (TextView) (convertView.findViewById(R.id.rg));
			convertView.setTag(holder);
		}else{
		    holder = (WhitelistViewHolder) convertView.getTag();
		}
		WhitelistUserEntry entry = entries.get(position);
		// Reads the entry's fields while holding its monitor, which excludes any other block
		// synchronized on the same entry during binding.
		synchronized (entry) {
			// Colors are reapplied on every bind, so a theme change picked up by ColorManager also
			// reaches recycled rows.
			bindColors(convertView,holder);
			fragment.loadImage(holder.iconView, entry.iconUri, ViewMarginsUtil.getImageOptions());
			// A null label skips setText, leaving whatever text the view already holds.
			if (entry.label != null) {
			    holder.titleText.setText(entry.label);
			}
			if (entry.packageName != null) {
			    holder.subtitleText.setText(entry.packageName);
			}
			holder.checkBox.setChecked(entry.checked);
			// The status string follows the same flag as the checkbox: one resource for checked
			// rows and the other for unchecked rows.
			holder.statusText.setText((entry.checked) ? R.string.l7 : R.string.t8);
			return convertView;
		}
	}

    private void bindColors(View container,
			WhitelistViewHolder holder) {
		ViewMarginsUtil.setBackground((LinearLayout) container.findViewById(R.id.jq), ColorManager.getInstance().getDrawable(R.drawable.ak));
		holder.titleText.setTextColor(ColorManager.getInstance().getColor(R.color.ev));
		holder.checkBox.setButtonDrawable(ColorManager.getInstance().getDrawable(R.drawable.an));
		holder.statusText.setTextColor(ColorManager.getInstance().getColor(R.color.mj));
	}

    
	public void sortEntries() {
		// A new comparator is built for each sort, and notifyDataSetChanged then redraws the rows
		// in their new order.
		Collections.sort(entries,new UserEntryComparator(this));
		notifyDataSetChanged();
	}
	
}
