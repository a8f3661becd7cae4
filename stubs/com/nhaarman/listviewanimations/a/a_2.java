// Stand-in for ListViewAnimations' AdapterViewUtil (short name a.a_2): the adapter position of a
// row view shown in a list.
package com.nhaarman.listviewanimations.a;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

public final class a_2 {

	private a_2() {
	}

	public static int a(AbsListView listView, View view) {
		int headers = listView instanceof ListView ? ((ListView) listView).getHeaderViewsCount() : 0;
		return listView.getPositionForView(view) - headers;
	}
}
