/*
 * Supplies each CpuProcessInfo's CPU usage as the sort key to CpuItemComparator, which does the
 * comparing for CpuItemAdapter.
 */
package lanbetra.toolbox.full.cooler;

class CpuItemUsageComparator extends CpuItemComparator {
    final CpuItemAdapter itemAdapter;

    CpuItemUsageComparator(CpuItemAdapter itemAdapter) {
        super(itemAdapter);
        this.itemAdapter = itemAdapter;
    }

    @Override
    public float getSortValue(CpuProcessInfo item) {
        // Sorts by the percent share last computed by updateUsage.
        return item.getUsage();
    }

}
