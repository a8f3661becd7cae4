/*
 * Holds the CpuSummaryEntry rows shown in single-app mode and binds each one to
 * cb_cooler_summary_row, reusing row views through a ListItemHolder kept in the view tag. addEntry
 * and clearEntries notify the list immediately, so they must run on the UI thread.
 */
package lanbetra.toolbox.full.cooler;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import clean.booster.phone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The single-app summary: one row per entry, its title, message and action text.
 */
class CpuSummaryAdapter extends BaseAdapter {
	final CpuCoolerActivity activity;
	private List<CpuSummaryEntry> entries = new ArrayList<CpuSummaryEntry>();

	CpuSummaryAdapter(CpuCoolerActivity activity) {
		this.activity = activity;
	}

	public void addEntry(CpuSummaryEntry entry) {
		entries.add(entry);
		notifyDataSetChanged();
	}

	public void clearEntries() {
		entries.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return entries.size();
	}

	@Override
	public Object getItem(int position) {
		return entries.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are plain positions, so they shift whenever entries are cleared or reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemHolder holder;
		// The three TextViews are looked up only when a row view is first inflated; recycled views
		// reuse the holder from their tag, which assumes every row uses this same layout.
		if (convertView == null) {
			convertView = activity.getInflater().inflate(R.layout.cb_cooler_summary_row, parent, false);
			holder = new ListItemHolder(this);
			holder.titleView = (TextView) convertView.findViewById(R.id.cb_summary_title);
			holder.summaryView = (TextView) convertView.findViewById(R.id.cb_summary_message);
			holder.valueView = (TextView) convertView.findViewById(R.id.cb_summary_action);
			convertView.setTag(holder);
		} else {
			holder = (ListItemHolder) convertView.getTag();
		}
		// A position past the end throws IndexOutOfBoundsException, just as getItem does.
		CpuSummaryEntry entry = entries.get(position);
		holder.titleView.setText(entry.title);
		holder.summaryView.setText(entry.message);
		holder.valueView.setText(entry.actionText);
		return convertView;
	}
}
