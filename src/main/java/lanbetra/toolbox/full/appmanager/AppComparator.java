/*
 * Orders AppInfo rows for the app list in one of three ways chosen by sortMode: newest install
 * date first, largest code size first, or label A to Z using the default locale's Collator.
 */
package lanbetra.toolbox.full.appmanager;

import java.text.Collator;
import java.util.Comparator;

import base.util.ui.listview.ChildItem;

@SuppressWarnings("rawtypes")
class AppComparator implements Comparator {
	
	final AppListAdapter adapter;
	final int sortMode;

	AppComparator(final AppListAdapter adapter, final int sortMode) {
		this.adapter = adapter;
		this.sortMode = sortMode;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareApps((ChildItem)o1, (ChildItem)o2);
	}

	/**
	 * Both items are cast to AppInfo, so any other ChildItem type throws ClassCastException. Mode
	 * 1 swaps the arguments to sort size in descending order, and any mode other than 0 or 1 uses
	 * label order.
	 */
	public int compareApps(ChildItem o1, ChildItem o2) {
		if (sortMode == 0) {
			final AppInfo obj1 = (AppInfo) o1;
			final AppInfo obj2 = (AppInfo) o2;
			// Unknown (1970) dates go last, whichever side they are on.
			if (obj1.installDate.startsWith("1970") != obj2.installDate.startsWith("1970"))
				return obj2.installDate.startsWith("1970") ? -1 : 1;
			return Collator.getInstance().compare(obj2.installDate, obj1.installDate); // desc
		} else if (sortMode == 1)
			return Long.compare(((AppInfo) o2).codeSize, ((AppInfo) o1).codeSize); // desc
		else
			return Collator.getInstance().compare(((AppInfo) o1).label, ((AppInfo) o2).label); // asc
	}
}
