/*
 * For every folder under AndroidDataScanner.ANDROID_DATA_DIR, this hands the folder's cache
 * subfolder to a PathScanner whose listener is a JunkFileDeleteCallback built with this scanner,
 * then reports deletedCount and deletedSize through notifyComplete.
 */
package lanbetra.toolbox.full.command;

import android.content.Context;

import lanbetra.toolbox.full.cache.PathScanner;

import java.io.File;
import java.util.List;

/**
 * Deletes the junk in every app's external cache folder, <sdcard>/Android/data/<package>/cache, and
 * reports the files and bytes removed through onComplete.
 */
public class SystemCacheScanner extends AbstractCacheScanner {
	long deletedSize;
	int deletedCount;
	private PathScanner scanner;

	public SystemCacheScanner(Context context) {
		super(context);
		scanner = new PathScanner(context);
	}

	@Override
	public void deleteItems(List... paths) {
		// Reset at the start, so the totals describe only this run.
		deletedSize = 0;
		deletedCount = 0;
		scanner.setListener(new JunkFileDeleteCallback(this));
		File[] dirs = new File(AndroidDataScanner.ANDROID_DATA_DIR).listFiles();
		// listFiles returns null when the data folder is missing or unreadable; the loop is then
		// skipped and completion is reported with 0 files and 0 bytes.
		for (int i = 0; dirs != null && i < dirs.length && !isCancelled(); i++) {
			scanner.scan(dirs[i].getAbsolutePath() + "/cache");
		}
		notifyComplete(getContext(), deletedCount, deletedSize);
	}

	@Override
	public void setCancelled(boolean cancelled) {
		// Also forwarded to the PathScanner, because the loop above checks this scanner's flag
		// only between folders.
		super.setCancelled(cancelled);
		scanner.setCancelled(cancelled);
	}
}
