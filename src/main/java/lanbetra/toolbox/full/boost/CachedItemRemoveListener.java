/*
 * Does the same as BoostItemRemoveListener for the fragment's cache adapter. It passes true to
 * onItemRemoved so the fragment can tell the two lists apart.
 */
package lanbetra.toolbox.full.boost;

import android.widget.AbsListView;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;

class CachedItemRemoveListener implements OnDismissCallback {

	final BoostFragment fragment;

	CachedItemRemoveListener(BoostFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public void onDismiss(AbsListView listView, int[] reverseSortedPositions) {

		for (int position: reverseSortedPositions) {

			if (!fragment.isAdded()) return;

			// This check also skips removal once the cache adapter is empty, so positions that
			// arrive after that do nothing.
			if (fragment.cacheAdapter != null && fragment.cacheAdapter.getCount() > 0) {

				fragment.cacheAdapter.removeItem(position);

				fragment.onItemRemoved(true);

				fragment.updateCount();

				fragment.updateViews();
			}
		}
	}
}
