/*
 * The row's position is read from the view tag, and the header's checked size is refreshed after
 * each toggle.
 */
package lanbetra.toolbox.full.boost;

import android.view.View;

/**
 * The row check box: it selects or deselects the app for the boost.
 */
class ItemCheckListener implements View.OnClickListener {

	final ProcessListAdapter adapter;

	ItemCheckListener(ProcessListAdapter adapter) {

		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {

		Integer index = (Integer) view.getTag();

		// A missing tag, or a row that is no longer there, is ignored.
		if (index == null || index >= adapter.getCount()) return;

		adapter.toggleItemSelection(index);

		adapter.fragment.updateCheckedSize();
	}
}
