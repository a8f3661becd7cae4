/*
 * Backs the uninstall list with an in-memory ArrayList of AppInfo. Each row is bound through a
 * cached ViewHolder, and every row click goes to one shared ItemCheckListener. Selection is kept
 * in each AppInfo's selected flag, which countSelected and totalSelectedSize read back. sortItems
 * re-reads the stored sort mode, forces date order when the activity hides sizes, and then redraws
 * the list.
 */
package lanbetra.toolbox.full.appmanager;

import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import clean.booster.phone.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class AppListAdapter extends BaseAdapter {
	ArrayList<AppInfo> items = new ArrayList<AppInfo>();

	public AppListAdapter(final AppUninstallActivity app) {
		this.activity = app;
	}
	
	final AppUninstallActivity activity;

	@Override
	public Object getItem(int position) {
		return getAppAt(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			// Inflation and the findViewById lookups happen only for a fresh row. Recycled rows
			// get their holder back from the view tag.
			convertView = activity.getInflater().inflate(R.layout.ag, null);
			holder = new ViewHolder(activity);
			holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.bg);
			holder.icon = (ImageView) convertView.findViewById(R.id.gt);
			holder.title = (TextView) convertView.findViewById(R.id.km);
			holder.sizeText = (TextView) convertView.findViewById(R.id.v0);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.cf);
			holder.dateText = (TextView) convertView.findViewById(R.id.se);
			holder.detailsLayout = (LinearLayout) convertView.findViewById(R.id.hl);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		final AppInfo appInfo = getAppAt(position);
		// Binding holds the item's monitor, so any other code that locks the same AppInfo waits
		// until the row is bound.
		synchronized (appInfo) {
			activity.loadImage(holder.icon, appInfo.packageUri, R.drawable.i5, null);
			holder.title.setText(appInfo.label);
			// The size is formatted here straight from codeSize rather than from the stored
			// sizeText.
			if (activity.hideSize)
				holder.sizeText.setText("");
			else
				holder.sizeText.setText(Formatter.formatFileSize(activity.getContext(), appInfo.codeSize));
			holder.checkBox.setChecked(appInfo.selected);
			if (appInfo.installDate.startsWith("1970"))
				holder.dateText.setText(activity.getString(R.string.t0)); 
			else
				holder.dateText.setText(appInfo.installDate);

			// ItemCheckListener reads this position to find which item to toggle. It is rewritten
			// on every bind because recycled rows move between positions.
			holder.rootLayout.setTag(position);
			holder.rootLayout.setOnClickListener(clickListener);
		}
		return convertView;
	}
	
	public AppInfo getAppAt(int position) {
		return items.get(position);
	}

	public void clearItems() {
		this.items.clear();
	}

	public ArrayList<AppInfo> getItems() {
		return items;
	}

	public int countSelected() {
		int count = 0;
		Iterator<AppInfo> iterator = items.iterator();
		while (iterator.hasNext()) {
			if (iterator.next().selected) {
				count++;
			}
		}
		return count;
	}

	/**
	 * Adds up codeSize for selected items only: two selected apps of 3000 and 500 bytes give 3500.
	 */
	public long totalSelectedSize() {
		long total = 0;
		Iterator<AppInfo> iterator = items.iterator();
		while (iterator.hasNext()) {
			AppInfo ai = iterator.next();
			if (ai.selected) {
				total += ai.codeSize;
			}
		}
		return total;
	}

	public void addItem(AppInfo appInfo) {
		items.add(appInfo);
	}

	public void removeItem(int index) {
		// Out-of-range indexes, including negative ones, are ignored without error.
		if (index < 0 || index >= items.size())
			return;
		items.remove(index);
	}

	@Override
	public int getCount() {
		return items.size();
	}
	
	void sortItems() {
		int sortMode = AppInfoHelper.readSortMode(activity.getContext());
		if (activity.hideSize) {
			sortMode = 0;
		}
		// Collections.sort is stable, so every pass after the first keeps the same order. An empty
		// list skips sorting but still triggers notifyDataSetChanged.
		for (int categoryIndex = 0; categoryIndex < items.size(); categoryIndex++) {
			Collections.sort(items, new AppComparator(this, sortMode));
		}
		notifyDataSetChanged();
	}
	
	private View.OnClickListener clickListener = new ItemCheckListener(this);
}
