/*
 * Receives the per-package size results that PackageCacheScanner.scan requests. Unless the scan is
 * cancelled or the package is excluded, each callback adds the app cache and the external cache. A
 * package with at least 30720 bytes becomes a CacheItem, is added to the owner's itemCount and
 * totalCacheSize, and triggers a progress ScanResult. The finally block counts the owner's latch
 * down on each callback, which lets scan stop waiting. sort orders the collected items with
 * CacheItemComparator.
 */
package lanbetra.toolbox.full.command;

import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageManager;
import android.content.pm.PackageStats;
import android.text.TextUtils;

import base.util.LogUtil;

import clean.booster.phone.R;

import lanbetra.toolbox.full.clean.AClean;
import lanbetra.toolbox.full.clean.CacheItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class PackageStatsObserver extends IPackageStatsObserver.Stub {
	final PackageCacheScanner owner;
	private List<CacheItem> items = new ArrayList<CacheItem>();
	
	public List<CacheItem> getItems() {
		return items;
	}

	public PackageStatsObserver sort() {
		Collections.sort(items, new CacheItemComparator(this));
		return this;
	}
	
	public PackageStatsObserver(PackageCacheScanner scanner) {
		owner = scanner;
	}

	@Override
	public void onGetStatsCompleted(PackageStats pStats, boolean succeeded) {
		try {
			if (owner.isCancelled()) {
				return;
			}
			
			PackageManager pm = owner.getContext().getPackageManager();
			ApplicationInfo app = pm.getPackageInfo(pStats.packageName, 0).applicationInfo;
			String packageName = pStats.packageName;

			// The app's own package is skipped when AClean.isSelfExcluded returns true, and one
			// fixed package name is always skipped.
			if ((AClean.isSelfExcluded() && TextUtils.equals(owner.getContext().getPackageName(), packageName))
					|| TextUtils.equals("com.gameloft.android.ANMP.GloftM5HM", packageName)) {
				return;
			}
			
			String appName = app.loadLabel(pm).toString();			
			
			// The sizes are summed inside a Throwable catch, so a failure keeps the partial sum;
			// for example, 20,000 + 15,000 = 35,000 bytes passes the 30720 threshold below.
			long cacheSize = 0;
			try {
				cacheSize += pStats.cacheSize;
				cacheSize += pStats.externalCacheSize;
			} catch (Throwable e) {
			}
			
			// add item
			if (cacheSize >= 30720L) {
				owner.itemCount++;				
				owner.totalCacheSize += cacheSize;
				
				CacheItem item = new CacheItem(packageName , appName, cacheSize);
				item.uri = "package://" + packageName;
				items.add(item);
				
				// This progress result carries no data; scan sends the full sorted list once at
				// the end.
				ScanResult result = new ScanResult(owner, owner);
				result.setTitle(owner.getContext().getString(R.string.s3));
				result.setCount((int) (owner.packageCount - owner.latch.getCount()));
				result.setTotal(owner.packageCount);
												
				if (owner.getListener() != null)
					owner.getListener().onItemFound(result);				
			}
			
		} catch (Exception e) {
			LogUtil.logException(PackageCacheScanner.TAG, e);
		} finally {
			owner.latch.countDown();
		}

	}

}
