/*
 * scan() works in two passes. First indexFiles walks the storage root with a PathScanner,
 * collecting every regular file into entries through onFileFound, and replaces the SearchDao table
 * with them. Then either CacheScanner, when MediaStore is not supported, or MediaFileScanner feeds
 * files back to onScanned, which forwards the matching ones as JunkFileItem results. scanPaths
 * reruns only the media pass, for the given paths. Cancelling stops both the walker and
 * CacheScanner.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;

import base.util.FileUtil;
import base.util.LogUtil;
import base.util.storage.PathConfig;

import lanbetra.toolbox.full.cache.CacheScanner;
import lanbetra.toolbox.full.cache.FileFoundCallback;
import lanbetra.toolbox.full.cache.FileScanListener;
import lanbetra.toolbox.full.cache.MediaFileScanner;
import lanbetra.toolbox.full.cache.PathScanner;
import lanbetra.toolbox.full.clean.JunkFileItem;
import lanbetra.toolbox.full.orm.dao.SearchEntry;
import lanbetra.toolbox.full.orm.dao.base.DaoFactory;
import lanbetra.toolbox.full.orm.dao.base.SearchDao;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reports thumbnail files (type code 1) as JunkFileItems. Each scan first refills the search table
 * with every file on the storage, which the duplicate finder reads.
 */
public class ThumbnailScanner extends AbstractCacheScanner implements FileScanListener, FileFoundCallback {
	public static final String TAG = "fc";
	public static final String TYPE = TAG;
	/**
	 * Sent as the total with every result; it does not follow the number of files actually found.
	 */
	private int batchLimit = 3000;
	private int fileIndex = 0;
	private PathScanner walker;
	private List<SearchEntry> entries = new ArrayList<SearchEntry>();

	public ThumbnailScanner(Context context) {
		super(context);
		walker = new PathScanner(context);
	}

	public void scan() {
		try {
			indexFiles();

			if (CacheScanner.isMediaStoreSupported() == false) {
				String rootPath = PathConfig.sdCardPath;
				CacheScanner.getInstance(getContext()).scanMedia(rootPath, this);
			} else {
				MediaFileScanner.getInstance(getContext()).scanMediaFiles(this);
			}

			// The finish is reported with -1 for both count and size rather than with totals.
			if (getListener() != null) {
				getListener().onScanFinished(getContext(), this, -1, -1);
			}
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
		}
	}

	/**
	 * Refills the search table with every file on the storage; the duplicate scan calls it too.
	 */
	public void indexFiles() {
		// Cleared so that a second index does not insert every file twice.
		entries.clear();
		walker.setListener(this);
		walker.scan(PathConfig.sdCardPath);
		// A cancelled walk returns before deleteAll, so the stored table keeps its previous rows
		// instead of being replaced by a partial list.
		if (isCancelled()) {
			return;
		}
		SearchDao dao = DaoFactory.getSession().getSearchDao();
		// deleteAll followed by insertInTx replaces the table whole rather than merging with old
		// rows.
		dao.deleteAll();
		dao.insertInTx(entries);
	}

	/**
	 * Hidden files are kept in the table but marked excluded.
	 */
	@Override
	public void onFileFound(File file) {
		// The walker reports directories too; only regular files become entries.
		if (file.isFile()) {
			entries.add(new SearchEntry(null, file.getAbsolutePath(), file.length(), file.isHidden()));
		}
	}

	public void scanPaths(ArrayList<String> paths) {
		try {
			// A null or empty list scans nothing.
			if (paths == null || paths.size() == 0)
				return;

			for (int i = 0; i < paths.size(); i++) {
				if (CacheScanner.isMediaStoreSupported() == false) {
					CacheScanner.getInstance(getContext()).restartScan(paths.get(i), this);
				} else {
					MediaFileScanner.getInstance(getContext()).scanPackageMedia(this, paths.get(i));
				}
			}
		} catch (Exception e) {
			LogUtil.logException(TAG, e);
		}
	}

	@Override
	public void onScanned(int type, File f) {
		// Directories and type codes other than 1 are ignored, and callbacks that arrive after a
		// cancel are dropped.
		if (isCancelled() || f.isDirectory() || type != 1) {
			return;
		}

		ScanResult result = new ScanResult(this, this);
		result.setTitle(f.getAbsolutePath());
		// fileIndex is post-incremented and never reset, so the first result of the first scan has
		// count 0.
		result.setCount(fileIndex++);
		result.setTotal(batchLimit);
		result.setData(new JunkFileItem(f.getAbsolutePath(), f.getName(), f.length()));

		if (getListener() != null) {
			getListener().onItemFound(result);
		}
	}

	@Override
	public void setCancelled(boolean cancelled) {
		super.setCancelled(cancelled);
		walker.setCancelled(cancelled);

		// Only a cancel stops CacheScanner; passing false clears the flags but does not restart
		// anything.
		if (isCancelled()) {
			CacheScanner.getInstance(getContext()).stop();
		}
	}

	@Override
	public void deleteItems(List... paths) {
		// With no lists nothing is deleted; only the first list is used, and each of its elements
		// is cast to a String path.
		if (paths.length > 0) {
			for (int i = 0; i < paths[0].size(); i++) {
				FileUtil.deletePath((String) paths[0].get(i));
			}
		}
	}
}
