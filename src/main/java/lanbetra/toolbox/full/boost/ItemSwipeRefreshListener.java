/*
 * Forwards every dismiss callback to the fragment's onItemsDismissed, ignoring which list and
 * positions were dismissed.
 */
package lanbetra.toolbox.full.boost;

import android.widget.AbsListView;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;

class ItemSwipeRefreshListener implements OnDismissCallback {

	final BoostFragment fragment;

	ItemSwipeRefreshListener(BoostFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {

		fragment.onItemsDismissed();
	}
}
