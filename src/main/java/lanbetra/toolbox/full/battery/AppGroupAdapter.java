/*
 * Feeds an expandable list in which each group has a header showing its item count and exactly one
 * child row, a four-column grid of that group's items. The group list is shared by reference.
 * Every mutator changes it and calls notifyDataSetChanged. Taps in any grid reach onItemClick,
 * which flips the tapped item's checked flag. countSelected reads only the first group.
 */
package lanbetra.toolbox.full.battery;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.TextView;

import clean.booster.phone.R;

import com.iconics.view.IconicsImageView;

import lanbetra.toolbox.full.boost.AppProcessItem;
import lanbetra.toolbox.full.iconicdroid.Toolbox;

import java.util.Iterator;
import java.util.List;

public class AppGroupAdapter extends BaseExpandableListAdapter implements
        AdapterView.OnItemClickListener {

    private Context context;
    private List<AppGroup> groups;

    public AppGroupAdapter(Context context,
                           List<AppGroup> groups) {
        this.context = context;
        this.groups = groups;
    }

    public void addGroup(AppGroup group) {
        this.groups.add(group);
    }

    /**
     * Group groupPosition must already exist; callers send code 2 before any code 1 item.
     */
    public void addItem(int groupPosition, AppProcessItem item) {
        this.groups.get(groupPosition).getItems().add(item);
        notifyDataSetChanged();
    }

    /**
     * A bad position throws inside the try and is swallowed, so nothing changes and no refresh
     * happens.
     */
    public void removeItem(int groupPosition, int childPosition) {
        try {
            this.groups.get(groupPosition).getItems().remove(childPosition);
            // Emptying a group removes it and shifts later groups down. For example, removeItem(0,
            // 0) on a one-item group 0 turns group 1 into group 0.
            if (this.groups.get(groupPosition).getItems().size() == 0)
                removeGroup(groupPosition);
            notifyDataSetChanged();
        } catch (Throwable ignored) {
            ;
        }
    }

    public void removeGroup(int groupPosition) {
        this.groups.remove(groupPosition);
        notifyDataSetChanged();
    }

    public void clear() {
        this.groups.clear();
        notifyDataSetChanged();
    }

    /**
     * Needs at least one group, since get(0) throws when there are none. Checked items after group
     * 0 are not counted.
     */
    public int countSelected() {
        int count = 0;
        Iterator<AppProcessItem> iterator = this.groups.get(0).getItems()
                .iterator();
        // The loop returns when the iterator runs out and skips unchecked items. For checked,
        // unchecked, checked it returns 2.
        while (true) {
            if (!iterator.hasNext())
                return count;
            if (!iterator.next().isChecked())
                continue;
            count++;
        }
    }

    public Object getChild(int groupPosition, int childPosition) {
        return itemAt(groupPosition, childPosition);
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public int getChildrenCount(int groupPosition) {
        // Each group has a single child no matter how many items it holds, because that child is
        // the grid showing all of them. childPosition is therefore 0.
        return 1;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, android.view.ViewGroup parent) {
        View view;
        ChildHolder holder;

        if (convertView == null) {
            holder = new ChildHolder(this);
            view = View.inflate(this.context, R.layout.az, null);
            holder.gridView = (GridView) view.findViewById(R.id.bl);
            // The column count and click listener are set only when the row is created. Recycled
            // rows keep them.
            holder.gridView.setNumColumns(4);
            holder.gridView.setOnItemClickListener(this);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ChildHolder) view.getTag();
        }
        // A fresh AppAdapter is set on every bind, so a recycled row always shows the items of the
        // group at groupPosition.
        holder.gridView.setAdapter(new AppAdapter(this.context,
                this.groups.get(groupPosition).getItems()));
        return view;
    }

    public Object getGroup(int groupPosition) {
        return findGroup(groupPosition);
    }

    public int getGroupCount() {
        return this.groups.size();
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             android.view.ViewGroup parent) {
        View view;
        GroupHolder holder;

        if (convertView == null) {
            holder = new GroupHolder(this);
            view = View.inflate(this.context, R.layout.b0, null);
            holder.title = (TextView) view
                    .findViewById(R.id.hj);
            holder.icon = (IconicsImageView) view
                    .findViewById(R.id.h6);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (GroupHolder) view.getTag();
        }
        // The header text fills string b8 with the group's current item count, so a group of 5
        // items shows b8 formatted with 5.
        String title = String.format(this.context.getString(R.string.b8),
                this.groups
                        .get(groupPosition).getItems().size());
        holder.title.setText(title);
        // The arrow points down when the group is expanded and up when it is collapsed.
        if (isExpanded) {
            holder.icon.setIcon(Toolbox.Icon.AIO_ICON_BUTTON_DOWN);
        } else {
            holder.icon.setIcon(Toolbox.Icon.AIO_ICON_BUTTON_UP);
        }
        return view;
    }

    public boolean hasStableIds() {
        // Ids are positions, which change when groups are removed, so they are not stable.
        return false;
    }

    public AppGroup findGroup(int groupPosition) {
        return this.groups.get(groupPosition);
    }

    public AppProcessItem itemAt(int groupPosition, int childPosition) {
        return this.groups.get(groupPosition).getItems().get(
                childPosition);
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
        try {
            AppAdapter adapter = (AppAdapter) parent
                    .getAdapter();
            // The parent's adapter is the grid's AppAdapter. A null adapter or negative position
            // is ignored, and any exception, including a failed cast, ends the click quietly.
            if ((adapter == null) || (position < 0))
                return;
            adapter.itemAt(position).toggleChecked();
            // Only the grid is refreshed. The header count depends on item totals, not on checked
            // flags.
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            return;
        }
    }
}
