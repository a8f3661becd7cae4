/*
 * Removes dismissed rows from junkListAdapter once the list's dismiss animation ends, one position
 * at a time in the order given.
 */
package lanbetra.toolbox.full.clean;

import android.widget.AbsListView;

import com.nhaarman.listviewanimations.itemmanipulation.OnDismissCallback;

class DismissCallback implements OnDismissCallback {

	final AClean activity;

	DismissCallback(AClean activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss(AbsListView listview, int[] positions) {
		// Each removal holds AClean.lock, taken once per position.
		for (int position : positions) {
			synchronized (AClean.lock) {
				activity.junkListAdapter.removeItem(position);
			}
		}
	}
}
