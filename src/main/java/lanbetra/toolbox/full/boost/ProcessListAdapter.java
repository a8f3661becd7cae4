/*
 * Backs the boost screen's process list with a List of AppProcessItem held by reference. Each row
 * shows the app icon loaded from packageUri, the label and a checkbox. The row position is tagged
 * on the checkbox and the item layout so the shared listeners can find the item. Every mutator
 * calls notifyDataSetChanged. countChecked and totalCheckedMemory give the selection totals, and
 * sortByMemory orders the rows largest first.
 */
package lanbetra.toolbox.full.boost;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import clean.booster.phone.R;

import base.util.ViewMarginsUtil;
import com.manager.loader.ColorManager;

import java.util.Collections;
import java.util.List;

class ProcessListAdapter extends BaseAdapter {

	final BoostFragment fragment;

    /**
     * The constructor stores the caller's list itself, so the fragment and the adapter share it.
     * Only changes made through the adapter trigger a redraw.
     */
    private List<AppProcessItem> items;

    /**
     * Both listeners are created once per adapter and shared by all rows. They depend on the
     * position tags set in getView.
     */
    private View.OnClickListener clickListener = new ItemClickListener(this);

    private View.OnClickListener checkListener = new ItemCheckListener(this);

    public ProcessListAdapter(BoostFragment fragment, Context context, List items) {

		this.fragment = fragment;

        this.items = items;
    }

    public AppProcessItem getItemAt(int position) {

        return items.get(position);
    }

    @Override
    public Object getItem(int position) {

        return getItemAt(position);
    }

    public void toggleItemSelection(int position) {

        AppProcessItem item = getItemAt(position);

        item.toggleChecked();

        notifyDataSetChanged();
    }

    public void addItem(AppProcessItem item) {

        items.add(item);

        notifyDataSetChanged();
    }

    public void removeItem(int position) {

		// An out-of-range or otherwise failing removal is swallowed, leaving the list unchanged
		// and not redrawn.
		try {

			items.remove(position);
			notifyDataSetChanged();

		} catch (Throwable ignored) {}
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
    public long getItemId(int position) {

        return position;
    }

    int countChecked() {

        int count = 0;

        for (AppProcessItem item : items) {

            if (item.isChecked()) {

                count++;
            }
        }

        return count;
    }

    /**
     * Example: checked items of 100, 200 and 50 with one unchecked item of 400 give 350. An empty
     * list gives 0.
     */
    long totalCheckedMemory() {

		long total = 0;

        for (AppProcessItem item : items) {

            if (item.isChecked()) {

                total += item.getMemorySize();
            }
        }

        return total;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BoostItemHolder holder;

        View view;

        // A new row is inflated and its views looked up once, then kept in the tag. Recycled rows
        // reuse that holder instead of searching again.
        if (convertView == null) {

            view = fragment.inflateView(R.layout.b7);
			holder = new BoostItemHolder(fragment);

            holder.rowLayout = (LinearLayout) view.findViewById(R.id.ju);
            holder.icon = (ImageView) view.findViewById(R.id.gt);
            holder.title = (TextView) view.findViewById(R.id.km);
            holder.checkBox = (CheckBox) view.findViewById(R.id.cf);
            holder.itemLayout = (LinearLayout) view.findViewById(R.id.hl);

            view.setTag(holder);

        } else {

            view = convertView;

            holder = (BoostItemHolder) view.getTag();
        }

		AppProcessItem item = getItemAt(position);

        // Binding holds the item's monitor, so any other code synchronizing on the same item waits
        // until the row is filled.
        synchronized (item) {

            applyTheme(holder);

            holder.title.setTextColor(ColorManager.getInstance().getColor(R.color.ev));

			fragment.loadImage(holder.icon, item.packageUri,
					ViewMarginsUtil.getIconOptions());

            holder.title.setText(item.getLabel());

            holder.checkBox.setChecked(item.isChecked());
            // The tags are reset on every bind because a recycled view may still carry an earlier
            // row's position.
            holder.checkBox.setTag(position);
            holder.checkBox.setOnClickListener(checkListener);

            holder.itemLayout.setTag(position);
            holder.itemLayout.setOnClickListener(clickListener);
        }

        return view;
    }

    private void applyTheme (BoostItemHolder item) {

		// Theme errors are swallowed, so a missing drawable or color leaves the default look and
		// binding continues.
		try {

			ViewMarginsUtil.setBackground(item.rowLayout,
					ColorManager.getInstance().getDrawable(R.drawable.b8));

			item.title.setTextColor(ColorManager.getInstance().getColor(R.color.ev));

			item.checkBox.setButtonDrawable(ColorManager.getInstance().getDrawable(R.drawable.an));

		} catch (Throwable ignored) {}
    }

    public void sortByMemory() {

        // Sorts the shared list in place, so earlier position tags become stale until
        // notifyDataSetChanged rebinds the rows with new ones.
        Collections.sort(items, new MemoryComparator(ProcessListAdapter.this));

        notifyDataSetChanged();
    }
}
