/*
 * Reports directories found by the empty-folder scans of CacheScanner or MediaFileScanner as
 * cleanable items. scan and scanPaths use CacheScanner when the media store is not supported, and
 * MediaFileScanner otherwise. Either scanner calls back into onScanned, which wraps each directory
 * in a ScanResult and forwards it to the listener. deleteItems deletes each path in the first list
 * and also calls CacheScanner.removeEmpty with it.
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

public class CacheFolderScanner extends AbstractCacheScanner implements FileScanListener {
	public static final String TAG = "m";

	int batchLimit = 5000;
	int fileIndex = 0;
	
	public CacheFolderScanner(Context context) {
		super(context);
	}
	
	public void scan() {
		try {
			// onScanFinished follows only after the scan call returns; an exception is only
			// logged, and then no finish event is sent.
			if (CacheScanner.isMediaStoreSupported() == false) {
				String rootPath = PathConfig.sdCardPath;
				CacheScanner.getInstance(getContext()).scanEmpty(rootPath, this);
			} else {
				MediaFileScanner.getInstance(getContext()).scanEmptyDirs(this);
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
					CacheScanner.getInstance(getContext()).restartScan(paths.get(i), this);
				} else {
					MediaFileScanner.getInstance(getContext()).scanPackageEmptyDirs(this, paths.get(i));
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
		
		if (f.isDirectory() == false) {
			return;
		}
		
		ScanResult result = new ScanResult(this, this);
		result.setTitle(f.getAbsolutePath());
		// fileIndex grows with each reported directory and nothing here resets it, so a second
		// scan keeps counting; the total is always the fixed batchLimit of 5000, so count over
		// total is only a rough progress figure.
		result.setCount(fileIndex++);
		result.setTotal(batchLimit);
		
		// Only type 4 gets a JunkFileItem, titled parent/name, such as Download/old for
		// /sdcard/Download/old; other types are reported with no data.
		if (type == 4) {
			String title = f.getParentFile().getName() + "/" + f.getName();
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
		
		// Only CacheScanner is stopped here; callbacks from a MediaFileScanner run are ignored by
		// onScanned once the flag is set.
		if (isCancelled()) {
			CacheScanner.getInstance(getContext()).stop();
		}
	}

	@Override
	public void deleteItems(List... paths) {
		if (paths.length > 0) {
			for (int i = 0; i < paths[0].size(); i++) {
				FileUtil.deletePath((String)paths[0].get(i));
				CacheScanner.getInstance(getContext()).removeEmpty((String)paths[0].get(i));
			}
		}		
	}
}
