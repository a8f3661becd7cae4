package lanbetra.toolbox.full.command;

import lanbetra.toolbox.full.clean.CacheItem;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders CacheItem objects by cache size, largest first, and breaks ties by label using the
 * default-locale Collator; PackageStatsObserver sorts its results with it.
 */
class CacheItemComparator implements Comparator {
	final PackageStatsObserver owner;

	CacheItemComparator(PackageStatsObserver observer) {
        owner = observer;
    }

	@Override
	public int compare(Object lhs, Object rhs) {
		CacheItem lhsAppInfo = (CacheItem) lhs;
		CacheItem rhsAppInfo = (CacheItem) rhs;
		
		return compareItems(lhsAppInfo, rhsAppInfo);
	}

	public int compareItems(CacheItem first, CacheItem second)
    {	        
        int bySize;

        // 按缓存大小降序, 大小相同时按名称排序
        bySize = second.size > first.size ? 1 : (second.size < first.size ? -1 : 0);
        int byLabel = Collator.getInstance().compare(first.label, second.label);
        
        if (bySize != 0) {
			return bySize;
		}
        return byLabel;
    }


}
