// Stand-in for ListViewAnimations' OnDismissCallback: told which rows were swiped or animated
// away, positions from highest to lowest.
package com.nhaarman.listviewanimations.itemmanipulation;

import android.widget.AbsListView;

public interface OnDismissCallback {
	void onDismiss(AbsListView listView, int[] reverseSortedPositions);
}
