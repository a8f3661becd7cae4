/*
 * Binds a two-level ignore list to its rows. getGroupView draws each IgnoreGroup as its title and
 * the number of its children. getChildView draws each IgnoreItem as its description, path and
 * checked state. Both reuse a recycled row when the list offers one, and they keep the row's
 * looked-up views in a holder set as its tag, so findViewById runs only when a row is first
 * inflated. The groups and children come from GroupedListAdapter, and refresh only asks the list
 * to redraw from them.
 */
package lanbetra.toolbox.full.whitelist;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import base.util.ui.listview.GroupedListAdapter;

import clean.booster.phone.R;

import com.iconics.view.IconicsTextView;

/**
 * The ignore list by junk group: each group row shows its title and count, each child its
 * description and path.
 */
final class IgnoreListAdapter extends GroupedListAdapter {
	/**
	 * Supplies the inflater for new rows and is handed to each view holder.
	 */
	final FIgnorelist owner;

	IgnoreListAdapter(FIgnorelist ignorelist) {
		owner = ignorelist;
	}

	public void refresh() {
		notifyDataSetChanged();
	}

	/**
	 * The count is read from the group on every bind, so after refresh it follows the group's
	 * current children.
	 */
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		// A new row is inflated and its views are cached once; a recycled row must carry the
		// GroupViewHolder set here, because its tag is cast back below.
		if (convertView == null) {
			convertView = owner.getInflater().inflate(R.layout.wl_ignore_group, null);
			holder = new GroupViewHolder(owner);
			holder.titleView = (TextView) convertView.findViewById(R.id.wl_group_title);
			holder.countView = (TextView) convertView.findViewById(R.id.wl_group_count);
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		IgnoreGroup group = (IgnoreGroup) getGroupAt(groupPosition);
		holder.titleView.setText(group.title);
		holder.countView.setText(String.valueOf(group.getChildCount()));
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		IgnoreItemViewHolder holder;
		// Child rows use their own layout and IgnoreItemViewHolder, so a recycled child row always
		// holds that holder type.
		if (convertView == null) {
			convertView = owner.getInflater().inflate(R.layout.wl_ignore_item, null);
			holder = new IgnoreItemViewHolder(owner);
			holder.titleView = (IconicsTextView) convertView.findViewById(R.id.wl_item_title);
			holder.pathView = (TextView) convertView.findViewById(R.id.wl_item_path);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.wl_item_check);
			convertView.setTag(holder);
		} else {
			holder = (IgnoreItemViewHolder) convertView.getTag();
		}
		IgnoreItem item = (IgnoreItem) getChildItem(groupPosition, childPosition);
		holder.titleView.setText(item.describe);
		holder.pathView.setText(item.path);
		// The check is set on every bind, so a recycled row never keeps the previous item's state.
		holder.checkBox.setChecked(item.checked);
		return convertView;
	}
}
