/*
 * Scans for archive files through one of two backends: the shared CacheScanner's walk of the
 * storage root when MediaStore isn't supported, or MediaFileScanner otherwise, with this object as
 * the callback. Every onScanned call becomes a ScanResult that carries a running index for
 * progress and goes to the listener. scan then reports the byte total through onScanFinished.
 * Cancelling stops the shared CacheScanner.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;

import base.util.FileUtil;
import base.util.LogUtil;
import base.util.PackageUtil;
import base.util.storage.PathConfig;

import clean.booster.phone.R;

import lanbetra.toolbox.full.cache.CacheScanner;
import lanbetra.toolbox.full.cache.FileScanListener;
import lanbetra.toolbox.full.cache.MediaFileScanner;
import lanbetra.toolbox.full.clean.JunkFileItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reports files from the scan; only type code 5 files become JunkFileItems, labelled from their
 * archive.
 */
public class ApkFileScanner extends AbstractCacheScanner implements FileScanListener {
	public static final String TAG = "c";

	/**
	 * A fixed progress total sent with every result, not a count of the files found.
	 */
	private int batchLimit = 5000;
	/**
	 * A running index handed to each result; nothing here resets it between scans.
	 */
	private int fileIndex = 0;
	private long totalSize;
	
	public ApkFileScanner(Context context) {
		super(context);
	}
	
	public void scan() {
		try {
			// Reset first, because onScanned adds to totalSize while the scan runs.
			totalSize = 0;
			
			if (CacheScanner.isMediaStoreSupported() == false) {
				String rootPath = PathConfig.sdCardPath;
				CacheScanner.getInstance(getContext()).scanThumbnails(rootPath, this);
				
				// On this backend, the scanner's own thumbnail byte count replaces whatever
				// onScanned added up.
				totalSize = CacheScanner.getInstance(getContext()).thumbnailBytes;
			} else {
				MediaFileScanner.getInstance(getContext()).scanApkFiles(this);
			}
			
			if (getListener() != null) {
				// The item count is unknown (-1). The byte total is the size gathered above.
				getListener().onScanFinished(getContext(), this, -1, totalSize);
			}
		} catch (Exception e) {
			// A failure skips onScanFinished and only leaves a log entry.
			LogUtil.logException(TAG, e);
		}
	}
		
	public void scanPaths(ArrayList<String> paths) {
		try {
			// Null or empty input does nothing.
			if (paths == null || paths.size() == 0)
				return;
			
			for (int i = 0; i < paths.size(); i++) {
				// The backend is chosen again for every path.
				if (CacheScanner.isMediaStoreSupported() == false) {
					CacheScanner.getInstance(getContext()).restartScan(paths.get(i), this);
				} else {
					MediaFileScanner.getInstance(getContext()).scanPackageApks(this, paths.get(i));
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
		
		// Directories return before a result is built, so they don't advance the index.
		if (f.isDirectory()) {
			return;
		}
		
		
		ScanResult result = new ScanResult(this, this);
		result.setTitle(f.getAbsolutePath());
		// The increment comes after the read, so the first result gets 0, the next 1.
		result.setCount(fileIndex++);
		result.setTotal(batchLimit);
		
		// Files of any other type still send a result, for progress, but it carries no data.
		if (type == 5) {
			String title = f.getName();
			String path = f.getAbsolutePath();
			long size = f.length();
			
			// Adds up during the scan; on the CacheScanner backend, scan later replaces this
			// total.
			totalSize += size;
						
			String apkLabel = PackageUtil.getArchiveLabel(getContext(), path);
			// Falls back to a fixed resource string when the archive has no readable label.
			if (apkLabel == null) apkLabel = getContext().getString(R.string.bv);
			 
			JunkFileItem item = new JunkFileItem(path, apkLabel, size);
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
			// Only a cancel stops the shared scanner; setCancelled(false) leaves it running.
			CacheScanner.getInstance(getContext()).stop();
		}
	}

	@Override
	public void deleteItems(List... paths) {
		// Only the first list is used, and any further lists are ignored.
		if (paths.length > 0) {
			for (int i = 0; i < paths[0].size(); i++) {
				FileUtil.deletePath((String)paths[0].get(i));
				// Deletion is also reported to the shared CacheScanner, so the path drops out of
				// its thumbnail record.
				CacheScanner.getInstance(getContext()).removeThumbnail((String)paths[0].get(i));
			}
		}	
	}
}
