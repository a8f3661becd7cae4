/*
 * Measures the cache size of installed apps and can ask the system to free cache storage. scan
 * calls PackageManager.getPackageSizeInfo by reflection for each package, and one shared
 * PackageStatsObserver collects the asynchronous answers. A CountDownLatch sized to the package
 * count lets scan wait until every package has answered or been skipped. The observer updates
 * itemCount and totalCacheSize and reads packageCount and latch, so these fields are shared with
 * it. deleteItems with no list frees storage and reports the bytes gained; with a list, it opens
 * each package's settings screen.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;
import android.content.pm.IPackageDataObserver;
import android.content.pm.IPackageStatsObserver;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;

import base.util.LogUtil;
import base.util.PackageUtil;
import base.util.ParseUtil;
import base.util.storage.SystemInfo;

import clean.booster.phone.R;

import lanbetra.toolbox.full.clean.CacheItem;
import lanbetra.toolbox.full.whitelist.WhitelistDatabaseHelper;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public class PackageCacheScanner extends AbstractCacheScanner {
	public static final String TAG = "d";	
	private long freedSpace;
	// 扫描进度
	int packageCount;
	CountDownLatch latch;
	long totalCacheSize = 0;
	long itemCount = 0;
	
	public PackageCacheScanner(Context context) {
		super(context);
	}
	
	@Override
	public void scan() {
		try {
			PackageManager pm = getContext().getPackageManager();
			List<PackageInfo> pkgs = pm.getInstalledPackages(0);
			PackageStatsObserver observer = new PackageStatsObserver(this);
			
			packageCount = pkgs.size();
			// The latch counts one per installed package: skipped system apps count down here, and
			// the observer counts down the rest in its finally block.
			latch = new CountDownLatch(pkgs.size());
			
			totalCacheSize = 0;
			itemCount = 0;
			
			for (PackageInfo pkg : pkgs) {
				if (isCancelled()) {
					break;
				}

				// System apps are skipped unless they are listed in
				// WhitelistDatabaseHelper.googlePackages.
				if (PackageUtil.isSystemApp(getContext(), pkg.packageName) && !WhitelistDatabaseHelper.googlePackages.contains(pkg.packageName)) {
					latch.countDown();
					continue;
				}
				
				Method method = pm.getClass().getMethod("getPackageSizeInfo", String.class, IPackageStatsObserver.class);
				method.setAccessible(true);
				method.invoke(pm, pkg.packageName, observer);
			}

			// 等待所有应用扫描完才返回结果
			latch.await(60L, TimeUnit.SECONDS);
			// The wait above is capped at 60 seconds. count is packageCount minus what remains on
			// the latch, so with 120 packages and 5 unanswered it is 115.
			List<CacheItem> items = observer.sort().getItems();
			
			if (items != null && items.size() > 0) {
				ScanResult result = new ScanResult(this, this);
				result.setTitle(getContext().getString(R.string.s3));
				result.setCount((int) (packageCount - latch.getCount()));
				result.setTotal(packageCount);
				result.setData(items);
				
				if (isCancelled() == false && getListener() != null) {
					getListener().onItemFound(result);
				}
			}

		} catch (Exception e) {
			LogUtil.logException(TAG, e);
		} finally {
			if (isCancelled() == false) {
				// The finish event is sent even after an exception, carrying the item count and
				// byte total that the observer built up.
				notifyScanFinished(getContext(), itemCount, totalCacheSize);
			}
		}
	}

	@Override
	public void deleteItems(List... paths) {
		if (paths.length <= 0) {
			long freed = freeStorage(getContext());
			notifyComplete(getContext(), -1, freed);
		} else{
			for (int i = 0; i < paths[0].size(); i++) {
				PackageUtil.openAppSettings(getContext(), (String)paths[0].get(i));
			}
		}
	}

	public long freeStorage(Context context) {
		CountDownLatch latch = new CountDownLatch(1);
		freedSpace = SystemInfo.getFreeSpace();

		try {
			PackageManager pm = context.getPackageManager();
			Class[] types = {Long.TYPE, IPackageDataObserver.class};

			Method method = pm.getClass().getMethod("freeStorageAndNotify", types);
			// Requesting almost the whole data partition size asks the system to free as much
			// cache as it can; the latch then waits, with no timeout, for RemoveDataObserver's
			// callback.
			method.invoke(pm, getDataPartitionSize() - 1L, new RemoveDataObserver(this, latch));
			latch.await();
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
		} 
		
		// Freed bytes are the change in free space, so 1,000 MB free before and 1,250 MB after
		// gives 250 MB; the result is then passed through ParseUtil.clamp with 0 and the current
		// free space.
		freedSpace = Math.abs(SystemInfo.getFreeSpace() - freedSpace);
		return ParseUtil.clamp(0L, freedSpace, SystemInfo.getFreeSpace());
	}

	private long getDataPartitionSize() {
		File path = Environment.getDataDirectory();
		String root = path.getPath();
		StatFs stat = new StatFs(root);
		long blockSize = stat.getBlockSize();
		long blockCount = stat.getBlockCount();
		return blockSize * blockCount;
	}

}
