/*
 * Raw Comparator that orders AppProcessItem objects by a float that subclasses supply, higher
 * values first. Ties are broken by label using the default locale's Collator.
 */
package lanbetra.toolbox.full.boost;

import java.text.Collator;
import java.util.Comparator;

abstract class MemoryComparatorBase implements Comparator {

	final ProcessListAdapter adapter;

	MemoryComparatorBase(ProcessListAdapter adapter) {

		this.adapter = adapter;
	}

	public int compare(Object object1, Object object2) {

		return compareItems((AppProcessItem) object1, (AppProcessItem) object2);
	}

	public abstract float getSortValue(AppProcessItem item);

	public final int compareItems(AppProcessItem item1, AppProcessItem item2) {

		float sort1 = getSortValue(item1);

		float sort2 = getSortValue(item2);

		// Example: values 10 and 20 return 1, so the item with 20 sorts first. Equal values with a
		// null label on either side compare as 0.
		if (sort1 < sort2) {
			return 1;
		} else if (sort1 > sort2) {
			return -1;
		} else {
			String text1 = item1.getLabel();
			String text2 = item2.getLabel();
			if (text1 != null && text2 != null) {
				return Collator.getInstance().compare(text1, text2);
			} else {
				return 0;
			}
		}
	}
}
