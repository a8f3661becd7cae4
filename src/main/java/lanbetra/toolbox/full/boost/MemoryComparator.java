package lanbetra.toolbox.full.boost;

class MemoryComparator extends MemoryComparatorBase {

	final ProcessListAdapter adapter2;

	MemoryComparator(ProcessListAdapter adapter) {

		super(adapter);

		this.adapter2 = adapter;
	}

	/**
	 * The sort key is the memory size, widened to float.
	 */
	@Override
	public float getSortValue(AppProcessItem item) {

		long value = item.getMemorySize();

		return value;
	}
}
