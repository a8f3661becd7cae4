/*
 * Sorts process items by memory size, largest first, through MemoryComparatorBase's ordering.
 */
package lanbetra.toolbox.full.boost;

class MemoryComparator extends MemoryComparatorBase {

	MemoryComparator(ProcessListAdapter adapter) {

		super(adapter);
	}

	@Override
	public float getSortValue(AppProcessItem item) {

		return item.getMemorySize();
	}
}
