/*
 * Turns successive first-visible-row positions into up or down reports for a ListScrollHost,
 * remembering the last position between calls.
 */
package lanbetra.toolbox.full.whitelist;

import lanbetra.view.ListScrollHost;

/**
 * Tells the host which way a list moved, from the change of its first visible row.
 */
class ListScrollTracker {
	private int firstVisible;

	void onScroll(int firstVisibleItem, ListScrollHost host) {
		// Equal positions report nothing; 3 then 5 reports down, and 5 then 4 reports up.
		if (firstVisibleItem != firstVisible && host != null) {
			host.onListScroll(firstVisibleItem > firstVisible);
		}
		firstVisible = firstVisibleItem;
	}
}
