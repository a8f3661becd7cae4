/*
 * Forwards list scroll events: state changes go to the shared image-loading options, and position
 * changes go to the fragment's scroll tracker.
 */
package lanbetra.toolbox.full.whitelist;

import android.widget.AbsListView;

import base.util.ui.loader.ImageLoadable;

import lanbetra.view.ListScrollHost;

class WhitelistScrollListener implements AbsListView.OnScrollListener {

	final WhitelistUserFragment fragment;

	WhitelistScrollListener(WhitelistUserFragment whitelistUserFragment) {
		fragment = whitelistUserFragment;
		
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		ImageLoadable.defaultOptions.handleScroll(view, scrollState);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The hosting activity must implement ListScrollHost, or this cast throws
		// ClassCastException.
		fragment.scrollTracker.onScroll(firstVisibleItem,(ListScrollHost) fragment.getActivity());
	}
	
}
