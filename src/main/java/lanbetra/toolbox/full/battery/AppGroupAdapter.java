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

/**
 * Expandable list in which each group has exactly one child row: a 4-column grid of that group's
 * items. Clicking a grid cell toggles that item's checked state.
 */
public class AppGroupAdapter extends BaseExpandableListAdapter implements
        AdapterView.OnItemClickListener {

    private Context context;
    private List<AppGroup> groups;

    public AppGroupAdapter(Context paramContext,
                           List<AppGroup> paramList) {
        this.context = paramContext;
        this.groups = paramList;
    }

    public void addGroup(AppGroup paramAppGroup) {
        this.groups.add(paramAppGroup);
    }

    /**
     * Group paramInt must already exist; callers send code 2 before any code 1 item.
     */
    public void addItem(int paramInt, AppProcessItem paramAppProcessItem) {
        ((AppGroup) this.groups.get(paramInt)).getItems().add(paramAppProcessItem);
        notifyDataSetChanged();
    }

    /**
     * Errors such as a bad index are swallowed. A group emptied by this removal is removed as
     * well, so the indices of later groups shift down by one.
     */
    public void removeItem(int paramInt1, int paramInt2) {
        try {
            ((AppGroup) this.groups.get(paramInt1)).getItems().remove(paramInt2);
            if (((AppGroup) this.groups.get(paramInt1)).getItems().size() == 0)
                removeGroup(paramInt1);
            notifyDataSetChanged();
        } catch (Throwable localThrowable) {
            ;
        }
    }

    public void removeGroup(int paramInt) {
        this.groups.remove(paramInt);
        notifyDataSetChanged();
    }

    /**
     * Removes the groups themselves, not just their items.
     */
    public void clear() {
        this.groups.clear();
        notifyDataSetChanged();
    }

    /**
     * Counts checked items in group 0 only; group 0 must exist.
     */
    public int countSelected() {
        int i = 0;
        Iterator localIterator = ((AppGroup) this.groups.get(0)).getItems()
                .iterator();
        while (true) {
            if (!localIterator.hasNext())
                return i;
            if (!((AppProcessItem) localIterator.next()).isChecked())
                continue;
            i++;
        }
    }

    public Object getChild(int paramInt1, int paramInt2) {
        return itemAt(paramInt1, paramInt2);
    }

    public long getChildId(int paramInt1, int paramInt2) {
        return paramInt2;
    }

    /**
     * Always one child per group, whatever the item count: the grid that holds all of the group's
     * items.
     */
    public int getChildrenCount(int paramInt) {
        return 1;
    }

    public View getChildView(int paramInt1, int paramInt2, boolean paramBoolean,
                             View paramView, android.view.ViewGroup paramViewGroup) {
        View view;
        ChildHolder localChildHolder;

        if (paramView == null) {
            localChildHolder = new ChildHolder(this);
            view = View.inflate(this.context, R.layout.az, null);
            localChildHolder.gridView = ((GridView) view.findViewById(R.id.bl));
            localChildHolder.gridView.setNumColumns(4);
            localChildHolder.gridView.setOnItemClickListener(this);
            view.setTag(localChildHolder);
        } else {
            view = paramView;
            localChildHolder = (ChildHolder) view.getTag();
        }
        // A new AppAdapter is set on every bind, over the group's own list, so toggles in the grid
        // change the items held here.
        localChildHolder.gridView.setAdapter(new AppAdapter(this.context,
                ((AppGroup) this.groups.get(paramInt1)).getItems()));
        return view;
    }

    public Object getGroup(int paramInt) {
        return findGroup(paramInt);
    }

    public int getGroupCount() {
        return this.groups.size();
    }

    public long getGroupId(int paramInt) {
        return paramInt;
    }

    public View getGroupView(int paramInt, boolean paramBoolean, View paramView,
                             android.view.ViewGroup paramViewGroup) {
        View view;
        GroupHolder localGroupHolder;

        if (paramView == null) {
            localGroupHolder = new GroupHolder(this);
            view = View.inflate(this.context, R.layout.b0, null);
            localGroupHolder.title = ((TextView) view
                    .findViewById(R.id.hj));
            localGroupHolder.icon = ((IconicsImageView) view
                    .findViewById(R.id.h6));
            view.setTag(localGroupHolder);
        } else {
            view = paramView;
            localGroupHolder = (GroupHolder) view.getTag();
        }
        // Title shows the group's item count through the b8 format string.
        String str1 = String.format(this.context.getString(R.string.b8),
                new Object[]{Integer.valueOf(((AppGroup) this.groups
                        .get(paramInt)).getItems().size())});
        ((GroupHolder) localGroupHolder).title.setText(str1);
        // Expanded groups show the down icon and collapsed groups the up icon.
        if (paramBoolean) {
            ((GroupHolder) localGroupHolder).icon.setIcon(Toolbox.Icon.AIO_ICON_BUTTON_DOWN);
        } else {
            ((GroupHolder) localGroupHolder).icon.setIcon(Toolbox.Icon.AIO_ICON_BUTTON_UP);
        }
        return view;
    }

    /**
     * Ids are positions, so they change when groups or items are removed.
     */
    public boolean hasStableIds() {
        return false;
    }

    public AppGroup findGroup(int paramInt) {
        return (AppGroup) this.groups.get(paramInt);
    }

    public AppProcessItem itemAt(int paramInt1, int paramInt2) {
        return (AppProcessItem) ((AppGroup) this.groups.get(paramInt1)).getItems().get(
                paramInt2);
    }

    public boolean isChildSelectable(int paramInt1, int paramInt2) {
        return true;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
                            int paramInt, long paramLong) {
        try {
            AppAdapter localAppAdapter = (AppAdapter) paramAdapterView
                    .getAdapter();
            // Missing adapters and negative positions are ignored, and any exception drops the
            // click.
            if ((localAppAdapter == null) || (paramInt < 0))
                return;
            localAppAdapter.itemAt(paramInt).toggleChecked();
            localAppAdapter.notifyDataSetChanged();
        } catch (Exception localException) {
            return;
        }
    }
}
