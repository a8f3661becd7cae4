package lanbetra.toolbox.full.boost;

import android.widget.AbsListView;

import com.nhaarman.listviewanimations.itemmanipulation.f;

class ItemSwipeRefreshListener implements f {

	final BoostFragment fragment;

	ItemSwipeRefreshListener(BoostFragment fragment) {

		this.fragment = fragment;
	}

	@Override
	public void a(AbsListView listView, int[] reverseSortedPositions) {

		// Ignores which positions were dismissed and hands the whole event to the fragment.
		fragment.onItemsDismissed();
	}
}
