/*
 * Handles a tap on a process row. If the fragment is attached and not boosting, it reads the row
 * index from the clicked view's tag. If that index is within the adapter's range, it opens an
 * AppActionDialog for the app's label and package.
 */
package lanbetra.toolbox.full.boost;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

	final ProcessListAdapter adapter;

	ItemClickListener(ProcessListAdapter adapter) {

		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {

		if (adapter.fragment.isBoosting()) return;

		if (!adapter.fragment.isAdded()) return;

		// The tag is the position ProcessListAdapter.getView stores on the item layout at each
		// bind. The range check below covers a list that shrank after that bind.
		Integer index = (Integer) view.getTag();

		if (index == null) return;

		if (adapter.fragment.processAdapter != null &&
				index < adapter.fragment.processAdapter.getCount() &&
				index >= 0) {

			AppProcessItem item = adapter.fragment.processAdapter.getItemAt(index);

			String appName = item.label;

			String packageName = item.packageName;

			new AppActionDialog(adapter.fragment, index, appName, packageName);
		}
	}
}
