/*
 * After the list's dismiss animation ends, removes each dismissed row from the fragment's process
 * adapter and refreshes the fragment's counts and views once per row.
 */
package lanbetra.toolbox.full.boost;

import android.widget.AbsListView;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;

class BoostItemRemoveListener implements OnDismissCallback {

	final BoostFragment fragment;

	BoostItemRemoveListener(BoostFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {

		// Positions come largest first, so each removal leaves the rest valid. The loop stops as
		// soon as the fragment is detached.
		for (int position : reverseSortedPositions) {

			if (!fragment.isAdded()) return;

			if (fragment.processAdapter != null) {

				fragment.processAdapter.removeItem(position);

				fragment.onItemRemoved(false);

				fragment.updateCount();

				fragment.updateViews();
			}
		}
	}
}
