/*
 * Finds per-app cache folders under the shared storage's Android/data directory and reports each
 * non-empty one as a ScanResult carrying a CacheDirInfo. scan walks the children of that
 * directory, while scanPaths checks paths supplied by the caller. Both keep a folder only when the
 * package name taken from its path is installed. They then run the shared PathScanner with a fresh
 * FileSizeCollector to gather file paths and total bytes. Cancelling also cancels the PathScanner,
 * and deleteItems deletes the paths in the first list given.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;
import android.text.TextUtils;

import base.util.FileUtil;
import base.util.PackageUtil;
import base.util.storage.PathConfig;

import lanbetra.toolbox.full.cache.PathScanner;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AndroidDataScanner extends AbstractCacheScanner {
	public static final String TAG = "h";	
	private PathScanner scanner;
	
	private int index = 0;
	private int batchLimit = 3000;
	public static final String ANDROID_DATA_DIR = PathConfig.sdCardPath
			+ "/Android/data";

	public AndroidDataScanner(Context context) {
		super(context);
		scanner = new PathScanner(getContext());
	}
	
		@Override
		public void scan() {
			File file = new File(ANDROID_DATA_DIR);
			// An unreadable root or a null listing ends the scan with no onScanFinished call.
			if (file.canRead() == false)
				return;
			
			File[] items = file.listFiles();
			if (items == null)
				return;
			
			// The cancelled flag is checked before each entry, so a cancel stops the walk between
			// folders; setCancelled also cancels the PathScanner itself.
			for (int i = 0; isCancelled() == false && i < items.length; i++) {
				File item = items[i];
				if (item.isFile())
					continue;
				
				String dirPath = item.getAbsolutePath() + "/cache";
				File dirFile = new File(dirPath);
				if (dirFile.exists() == false)
					continue;
				
				// For example, .../Android/data/com.example/cache yields com.example; entries
				// whose name is not an installed package are skipped.
				String pkgName = extractPackageName(dirPath);
				if (pkgName == null || PackageUtil.isPackageInstalled(getContext(), pkgName) == false)
					continue;
				
				if (dirPath.contains(pkgName) == false)
					continue;
				
				FileSizeCollector collector = new FileSizeCollector(this);
				// One PathScanner is reused, so its listener is switched to a new collector before
				// each folder is scanned.
				scanner.setListener(collector);
				scanner.scan(dirPath);
				
				if (collector.getPaths().size() > 0) {
					CacheDirInfo pkg = new CacheDirInfo(this);
					pkg.path = dirPath;
					pkg.packageName = pkgName;
					pkg.size = collector.getTotalSize();
					pkg.files = collector.getPaths();
					
					
					if (getListener() != null) {
						ScanResult result = new ScanResult(this, this);
						result.setData(pkg);
						result.setTitle(dirPath);
						getListener().onItemFound(result);
					}
				}
				
			}
			
			// No finish event is sent after a cancel; -1, -1 means the item count and byte total
			// are unknown.
			if (getListener() != null && isCancelled() == false) {
				getListener().onScanFinished(getContext(), this, -1, -1);
			}
		}

		private String extractPackageName(String path) {
			if (TextUtils.isEmpty(path)) {
				return null;
			}

			// Stripping the root leaves a string like /com.example/cache; splitting on / gives an
			// empty first part, so the package name is parts[1]. A path outside the root keeps its
			// leading segments, so parts[1] is then its first directory name.
			path = path.replace(ANDROID_DATA_DIR, "");
			String[] parts = path.split("/");
			if (parts.length <= 1) {
				return null;
			}
			return parts[1];
		}

		@Override
		public void scanPaths(ArrayList<String> paths) {
			if (paths == null || paths.size() == 0)
				return;

			int total = paths.size();
			for (int i = 0; i < total; i++) {
				String path = paths.get(i);
				scanPath(path);
			}

		}

		private void scanPath(String path) {
			File file = new File(path);
			if (file.exists() == false || file.canRead() == false)
				return;
			
			// Unlike scan, this sizes the given path itself rather than path + /cache, and it
			// sends no finish event.
			path = file.getAbsolutePath();
			String pkgName = extractPackageName(path);
			if (pkgName == null || PackageUtil.isPackageInstalled(getContext(), pkgName) == false)
				return;
			
			if (path.contains(pkgName) == false)
				return;
			
			FileSizeCollector collector = new FileSizeCollector(this);
			scanner.setListener(collector);
			scanner.scan(path);
			
			if (collector.getPaths().size() > 0) {
				CacheDirInfo pkg = new CacheDirInfo(this);
				pkg.path = path;
				pkg.packageName = pkgName;
				pkg.size = collector.getTotalSize();
				pkg.files = collector.getPaths();
				
				
				if (getListener() != null) {
					ScanResult result = new ScanResult(this, this);
					result.setData(pkg);
					result.setTitle(path);
					getListener().onItemFound(result);
				}
			}
		}

		@Override
		public void setCancelled(boolean cancelled) {
			super.setCancelled(cancelled);
			
			if (isCancelled()) {
				if (scanner != null)
					scanner.setCancelled(true);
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
