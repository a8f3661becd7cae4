/*
 * Looks for leftovers in two passes. First it checks the database's folder entries; then it checks
 * each folder in Android/data and Android/obb. Both passes call report, which filters by the
 * optional path list, measures the folder and sends one ScanResult. scan checks everything and
 * then signals the end; scanPaths rechecks the chosen paths and signals nothing. A cancel stops
 * the passes between entries.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import base.util.FileUtil;
import base.util.LogUtil;
import base.util.PackageUtil;
import base.util.storage.PathConfig;

import lanbetra.toolbox.full.clean.leftover.LeftoverDbHelper;
import lanbetra.toolbox.full.clean.leftover.LeftoverGroup;
import lanbetra.toolbox.full.clean.leftover.LeftoverItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Finds what removed apps left on the storage: folders the leftover database links only to
 * packages that are no longer installed, and Android/data or Android/obb folders named after such a
 * package. Each is reported as a LeftoverGroup keyed by its path; one that still holds files starts
 * unchecked.
 */
public class LeftoverScanner extends AbstractCacheScanner {
	public static final String TAG = "lo";
	public static final String TYPE = TAG;
	public static final String SUMMARY = TAG;
	private static final String[] PACKAGE_DIRS = {"Android/data", "Android/obb"};
	/**
	 * Files counted by measure for the folder that report is handling; report resets it, so two
	 * reports must not run at once.
	 */
	private int fileCount;

	public LeftoverScanner(Context context) {
		super(context);
	}

	@Override
	public void scan() {
		findLeftovers(null);
		// No finish callback is sent after a cancel, and both totals are passed as -1.
		if (getListener() != null && isCancelled() == false) {
			getListener().onScanFinished(getContext(), this, -1, -1);
		}
	}

	/**
	 * Reports only those of the given paths that are still leftovers.
	 */
	@Override
	public void scanPaths(ArrayList<String> paths) {
		// Null or empty input does nothing, so an empty list never means "check all".
		if (paths == null || paths.size() == 0)
			return;
		findLeftovers(paths);
	}

	private void findLeftovers(List<String> paths) {
		try {
			SQLiteDatabase db = LeftoverDbHelper.getInstance(getContext()).openDatabase();
			try {
				// Each row pairs an id with a folder path that is resolved against the storage
				// root.
				for (Map.Entry<Integer, String> entry : LeftoverDbHelper.queryFilePaths(db).entrySet()) {
					if (isCancelled()) {
						break;
					}
					List<String> pkgNames = LeftoverDbHelper.queryPkgNames(db, entry.getKey().intValue());
					// A path with no linked packages is skipped, and so is one that any installed
					// package still claims.
					if (pkgNames.size() > 0 && !isAnyInstalled(pkgNames)) {
						// The first linked package name becomes the group label.
						report(paths, new File(PathConfig.sdCardPath, entry.getValue()), pkgNames.get(0));
					}
				}
			} finally {
				// Closed in finally, so the database is released even when a query throws or the
				// loop breaks on cancel.
				db.close();
			}

			for (String dir : PACKAGE_DIRS) {
				File[] files = new File(PathConfig.sdCardPath, dir).listFiles();
				// listFiles returns null when the folder is missing, and the loop then does
				// nothing; a cancel is checked before each entry.
				for (int i = 0; files != null && i < files.length && !isCancelled(); i++) {
					// The folder's own name is treated as the package name.
					if (files[i].isDirectory() && !PackageUtil.isPackageInstalled(getContext(), files[i].getName())) {
						report(paths, files[i], files[i].getName());
					}
				}
			}
		} catch (Exception e) {
			// Any exception ends the search and is logged; results already sent to the listener
			// stand.
			LogUtil.logException(TAG, e);
		}
	}

	private boolean isAnyInstalled(List<String> pkgNames) {
		for (String pkgName : pkgNames) {
			if (PackageUtil.isPackageInstalled(getContext(), pkgName)) {
				return true;
			}
		}
		return false;
	}

	private void report(List<String> paths, File dir, String pkgName) {
		String path = dir.getAbsolutePath();
		// Missing folders are skipped, and when a path list is given, so is any path not in it.
		if (!dir.exists() || (paths != null && !paths.contains(path))) {
			return;
		}
		// Reset before each measurement, because measure only adds to it.
		fileCount = 0;
		long size = measure(dir);

		LeftoverGroup group = new LeftoverGroup(path);
		group.label = pkgName;
		group.count = fileCount;
		// The group holds a single child that stands for the whole folder with its total size.
		group.addChild(new LeftoverItem(path, size));
		// Example: a folder with 3 files gets count 3 and starts unchecked; an empty folder tree,
		// count 0, starts checked.
		group.setChecked(fileCount == 0);

		if (getListener() != null) {
			ScanResult result = new ScanResult(this, this);
			result.setTitle(path);
			result.setData(group);
			getListener().onItemFound(result);
		}
	}

	/**
	 * Total bytes below file; every regular file adds one to fileCount.
	 */
	private long measure(File file) {
		if (file.isFile()) {
			// Only regular files raise the count; folders add nothing themselves.
			fileCount++;
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		// A folder that can't be listed returns null and counts as 0 bytes.
		for (int i = 0; files != null && i < files.length; i++) {
			// Example: a folder holding a 100-byte file and a subfolder with a 50-byte file gives
			// 150 bytes and a fileCount of 2.
			size += measure(files[i]);
		}
		return size;
	}

	@Override
	public void deleteItems(List... paths) {
		if (paths.length > 0) {
			// Only the first list is used, and each path in it is deleted with
			// FileUtil.deletePath.
			for (int i = 0; i < paths[0].size(); i++) {
				FileUtil.deletePath((String) paths[0].get(i));
			}
		}
	}
}
