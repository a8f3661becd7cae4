/*
 * Reports individual files found by CacheScanner's scan or MediaFileScanner's cache-file scans as
 * cleanable items. The choice between the two depends on whether the media store is supported.
 * Both call back into onScanned, which skips directories, wraps each file in a ScanResult and
 * passes it to the listener. Cancelling stops CacheScanner, and deleteItems deletes each path in
 * the first list.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;

import base.util.FileUtil;
import base.util.LogUtil;
import base.util.storage.PathConfig;

import lanbetra.toolbox.full.cache.CacheScanner;
import lanbetra.toolbox.full.cache.FileScanListener;
import lanbetra.toolbox.full.cache.MediaFileScanner;
import lanbetra.toolbox.full.clean.JunkFileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class TempFileScanner extends AbstractCacheScanner implements FileScanListener {
	public static final String TAG = "ac";
	private int batchLimit = 3000;
	private int fileIndex = 0;
	
	public TempFileScanner(Context context) {
		super(context);
	}
	
	/**
	 * Exceptions are logged and swallowed, so onScanFinished is then never sent.
	 */
	public void scan() {
		try {
			if (CacheScanner.isMediaStoreSupported() == false) {
				String rootPath = PathConfig.sdCardPath;
				CacheScanner.getInstance(getContext()).scan(rootPath, this);
			} else {
				MediaFileScanner.getInstance(getContext()).scanCacheFiles(this);
			}
			
			if (getListener() != null) {
				getListener().onScanFinished(getContext(), this, -1, -1);
			}
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
		}
	}
		
	public void scanPaths(ArrayList<String> paths) {
		try {
			if (paths == null || paths.size() == 0)
				return;
			
			for (int i = 0; i < paths.size(); i++) {
				if (CacheScanner.isMediaStoreSupported() == false) {
					// Without the media store, each path restarts a CacheScanner walk; otherwise
					// it is scanned through scanPackageCache.
					CacheScanner.getInstance(getContext()).restartScan(paths.get(i), this);
				} else {
					MediaFileScanner.getInstance(getContext()).scanPackageCache(this, paths.get(i));
				}
			}
			
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
		}
	}
	
	@Override
	public void onScanned(int type, File f) {
		if (isCancelled()) {
			return;
		}
		
		if (f.isDirectory()) {
			return;
		}
		
		ScanResult result = new ScanResult(this, this);
		result.setTitle(f.getAbsolutePath());
		// fileIndex counts each reported file and nothing here resets it; because the total is
		// fixed at 3000, the count can exceed the total on large scans.
		result.setCount(fileIndex++);
		result.setTotal(batchLimit);
		
		// Only types 0, 2 and 3 carry a JunkFileItem, titled with the bare file name; other types
		// arrive with no data.
		if (type == 0 || type == 3 || type == 2) {
			String title = f.getName();
			String path = f.getAbsolutePath();
			long size = f.length();
			
			JunkFileItem item = new JunkFileItem(path, title, size);
			result.setData(item);
		}
		
		if (getListener() != null) {
			getListener().onItemFound(result);
		}
	}
	
	

	@Override
	public void setCancelled(boolean cancelled) {
		super.setCancelled(cancelled);
		
		if (isCancelled()) {
			CacheScanner.getInstance(getContext()).stop();
		}
	}

	@Override
	public void deleteItems(List... paths) {
		if (paths.length > 0) {
			for (int i = 0; i < paths[0].size(); i++) {
				FileUtil.deletePath((String)paths[0].get(i));
			}
		}
		
		
	}
}
