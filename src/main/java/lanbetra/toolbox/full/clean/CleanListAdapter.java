/*
 * Feeds the grouped clean list: group and child rows are inflated once, cached in view holders
 * through the view tag, then refilled from CleanGroup and CleanItem data on every bind. Row click
 * listeners are created once per inflated view, and the ListPosition or group index set as a tag
 * on each bind tells them which row they are on. countChecked, finishLoading and refreshGroups
 * read or change the data, and notifyDataSetChanged then redraws the list.
 */
package lanbetra.toolbox.full.clean;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.util.format.FormatUtils;
import base.util.ui.listview.GroupedListAdapter;
import base.util.ui.listview.ListPosition;

import clean.booster.phone.R;

import com.iconics.view.IconicsTextView;

import java.util.Collections;

/**
 * The scan results: a row per group with its size and a check box for the whole group, and a row
 * per item with its icon, size and check box. The system cache row unfolds into its apps.
 */
class CleanListAdapter extends GroupedListAdapter {
	final AClean activity;
	/**
	 * Written by CheckCountVisitor during countChecked, so it is only meaningful right after that
	 * call.
	 */
	int checkedCount;

	CleanListAdapter(AClean activity) {
		this.activity = activity;
	}

	@Override
	public CleanGroup getGroup(int groupPosition) {
		// Casts, so every group stored in the base adapter must be a CleanGroup.
		return (CleanGroup) getGroupAt(groupPosition);
	}

	/**
	 * A deleted child leaves the list; an emptied group goes with it.
	 */
	public void updateChild(int groupPosition, int childPosition) {
		removeChild(groupPosition, childPosition);
	}

	/**
	 * Drops the rows whose files are gone. The groups are the ones kept in CacheManager.
	 */
	public void refreshGroups() {
		// The data changes first so that the redraw reflects the removal.
		CacheManager.removeMissingFiles();
		notifyDataSetChanged();
	}

	/**
	 * Every group is done: children sorted by size, largest first, and the group's check box
	 * following its children.
	 */
	public void finishLoading() {
		for (int i = 0; i < getGroupCount(); i++) {
			CleanGroup group = getGroup(i);
			// A new comparator is made for each group, and group.items is sorted in place.
			Collections.sort(group.items, new SizeComparator(this));
			// busy true marks the group done, which makes getGroupView hide its progress bar and
			// show its check box.
			group.busy = true;
			group.updateCheckedRatio();
		}
		notifyDataSetChanged();
	}

	public int countChecked() {
		// The reset is required because the visitor only adds.
		checkedCount = 0;
		forEachChildReverse(new CheckCountVisitor(this));
		return checkedCount;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupViewHolder holder;
		// A null convertView means there is no recycled row: inflate it, look up its views and
		// attach listeners once; otherwise reuse the holder stored in the tag.
		if (convertView == null) {
			convertView = activity.getInflater().inflate(R.layout.clean_group, parent, false);
			holder = new GroupViewHolder(activity);
			holder.container = (RelativeLayout) convertView;
			holder.title = (TextView) convertView.findViewById(R.id.clean_group_title_tv);
			holder.summary = (TextView) convertView.findViewById(R.id.clean_group_size_tv);
			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.clean_group_pb);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.clean_group_cb);
			// The listener is attached once per inflated row; the group index goes on the check
			// box tag at every bind because a recycled row can belong to another group.
			holder.checkBox.setOnClickListener(new CheckboxClickListener(this));
			convertView.setTag(holder);
		} else {
			holder = (GroupViewHolder) convertView.getTag();
		}
		CleanGroup group = getGroup(groupPosition);
		holder.title.setText(group.summary);
		holder.summary.setText(FormatUtils.formatSize(activity, group.totalSize));
		// busy is set once the group's scanner has reported its end.
		holder.progressBar.setVisibility(group.busy ? View.GONE : View.VISIBLE);
		holder.checkBox.setVisibility(group.busy ? View.VISIBLE : View.GONE);
		// Any positive ratio shows as checked; only a ratio of zero or less leaves the box clear.
		holder.checkBox.setChecked(group.getCheckedRatio() > 0);
		holder.checkBox.setTag(groupPosition);
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ChildViewHolder holder;
		if (convertView == null) {
			convertView = activity.getInflater().inflate(R.layout.clean_child, parent, false);
			holder = new ChildViewHolder(activity);
			holder.rowLayout = (LinearLayout) convertView.findViewById(R.id.clean_child_row_ll);
			holder.icon = (ImageView) convertView.findViewById(R.id.clean_child_icon_iv);
			holder.title = (TextView) convertView.findViewById(R.id.clean_child_title_tv);
			holder.subtitle = (TextView) convertView.findViewById(R.id.clean_child_size_tv);
			holder.expandIcon = (IconicsTextView) convertView.findViewById(R.id.clean_child_expand_tv);
			holder.actionLayout = (LinearLayout) convertView.findViewById(R.id.clean_child_action_ll);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.clean_child_cb);
			holder.extraLayout = (LinearLayout) convertView.findViewById(R.id.clean_child_extra_ll);
			holder.rowLayout.setOnClickListener(new ItemClickListener(this));
			holder.actionLayout.setOnClickListener(new ActionClickListener(this));
			holder.expandIcon.setOnClickListener(new CheckToggleListener(this));
			convertView.setTag(holder);
		} else {
			holder = (ChildViewHolder) convertView.getTag();
		}
		// Cast without a null check, so every child at a valid position must be a non-null
		// CleanItem.
		CleanItem item = (CleanItem) getChildItem(groupPosition, childPosition);
		// A fresh position is set on every bind so the listeners of a recycled row see the current
		// indexes.
		ListPosition position = new ListPosition(groupPosition, childPosition);
		holder.rowLayout.setTag(position);
		holder.actionLayout.setTag(position);
		holder.expandIcon.setTag(position);
		holder.title.setText(item.getDisplayTitle());
		holder.subtitle.setText(item.getSizeText());
		holder.checkBox.setChecked(item.isChecked());
		activity.loadImage(holder.icon, item.iconUrl, R.drawable.ka, null);

		// Only the system cache row holds apps, whose rows open App info.
		boolean unfolds = "key_system_cache".equals(item.getTitle());
		holder.expandIcon.setVisibility(unfolds ? View.VISIBLE : View.GONE);
		// The sign follows isSelected even while the icon is hidden, so a recycled row never keeps
		// a stale sign.
		holder.expandIcon.setText(item.isSelected() ? "-" : "+");
		// Cleared on every bind so an unfolded app list from a recycled row does not linger.
		holder.extraLayout.removeAllViews();
		if (unfolds && item.isSelected()) {
			holder.extraLayout.addView(item.createView(activity));
		}
		return convertView;
	}
}
