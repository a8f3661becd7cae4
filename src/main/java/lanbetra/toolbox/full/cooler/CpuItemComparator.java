/*
 * Base for comparators that order CpuProcessInfo rows by a float that subclasses supply through
 * getSortValue. compare casts both arguments and passes them to compareItems, so an argument of
 * any other type throws ClassCastException.
 */
package lanbetra.toolbox.full.cooler;

import java.text.Collator;
import java.util.Comparator;

abstract class CpuItemComparator implements Comparator {
    final CpuItemAdapter adapter;

    CpuItemComparator(CpuItemAdapter adapter) {
        this.adapter = adapter;
    }

    public abstract float getSortValue(CpuProcessInfo item);

    @Override
    public int compare(Object i1, Object i2) {
        return compareItems((CpuProcessInfo) i1, (CpuProcessInfo) i2);
    }

    // higher values first, ties ordered by label
    public final int compareItems(CpuProcessInfo i1, CpuProcessInfo i2) {
        float t1 = getSortValue(i1);
        float t2 = getSortValue(i2);
        // For example, values 12.5 and 40 return 1, which places the row with 40 first; if either
        // value is NaN, both tests fail and the labels decide.
        if (t1 < t2) {
            return 1;
        } else if (t1 > t2) {
            return -1;
        } else {
            String label1 = i1.getLabel();
            String label2 = i2.getLabel();
            // When either label is null the rows compare as equal; otherwise a Collator for the
            // default locale orders them.
            if (label1 != null && label2 != null) {
                final Collator collator = Collator.getInstance();
                return collator.compare(label1, label2);
            }
            return 0;
        }
    }

}
