package lanbetra.toolbox.full.cooler;

class CpuItemTempComparator extends CpuItemComparator {
    final CpuItemAdapter itemAdapter;

    CpuItemTempComparator(CpuItemAdapter itemAdapter) {
        super(itemAdapter);
        this.itemAdapter = itemAdapter;
    }

    @Override
    public float getTemperature(CpuProcessInfo item) {
        // Sorts by the percent share last computed by updateUsage.
        return item.getUsage();
    }

}
