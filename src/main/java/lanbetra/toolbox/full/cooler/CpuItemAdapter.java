/*
 * Holds the cooler's process rows as an in-memory list of CpuProcessInfo. The handler adds, clears
 * and sorts rows through addItem, clearItems and sortItems, and each of these calls
 * notifyDataSetChanged so the list view redraws. getView reuses row views through a
 * CoolerViewHolder stored as the view's tag, and fills in the icon and label from the item.
 */
package lanbetra.toolbox.full.cooler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import clean.booster.phone.R;

import base.util.ViewMarginsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class CpuItemAdapter extends BaseAdapter {
    final CpuCoolerActivity activity;
    /**
     * Rows stay in insertion order until sortItems reorders them; every change is followed by
     * notifyDataSetChanged, which Android expects on the UI thread.
     */
    private List<CpuProcessInfo> items = new ArrayList<>();

    public CpuItemAdapter(CpuCoolerActivity activity, Context context) {
        this.activity = activity;
    }

    public CpuProcessInfo getItemAt(int position) {
        return items.get(position);
    }

    public void addItem(CpuProcessInfo item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever the list is sorted or cleared.
        return position;
    }
    
    /**
     * Sorts in place with CpuItemUsageComparator, then notifies the view so the visible rows
     * redraw in the new order.
     */
    public void sortItems() {
        Collections.sort(items, new CpuItemUsageComparator(this));
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CoolerViewHolder holder = null;
        // A new row is inflated with no parent, its child views are looked up once, and they are
        // kept in the holder set as the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity.getAppContext()).inflate(R.layout.bx, null);
            holder = new CoolerViewHolder(activity);
            holder.container = (LinearLayout) convertView.findViewById(R.id.jz);
            holder.icon = (ImageView) convertView.findViewById(R.id.gt);
            holder.title = (TextView) convertView.findViewById(R.id.km);
            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder set when it was first inflated, so the
            // view lookups are not repeated.
            holder = (CoolerViewHolder) convertView.getTag();
        }
        
        CpuProcessInfo proc = getItemAt(position);
        // Reads the package URI and label under the item's own lock. This only orders the reads with
        // code that also locks the item.
        synchronized (proc) {
            activity.loadIcon(holder.icon, proc.getPackageUri(), ViewMarginsUtil.getDisplayOptions());
            holder.title.setText(proc.getLabel());
        }
        return convertView;
    }
}
