/*
 * Assigns a file to a junk category by testing its absolute path against fixed patterns, then its
 * name ending and size, and returns the first match.
 */
package lanbetra.toolbox.full.clean;

import java.io.File;
import java.util.regex.Pattern;

import base.util.FileUtil;

public class JunkFileClassifier {

	private static final String TAG = "bm";

	private static final Pattern cachePattern = Pattern.compile("[^a-zA-Z0-9](cache|caches|tmp|temp[^a-zA-Z0-9])");
	private static final Pattern cacheNamePattern = Pattern.compile("(cache|caches|tmp|temp)[^a-zA-Z0-9]");
	private static final Pattern thumbnailPattern = Pattern.compile("[^a-zA-Z0-9](thumbnails|iconcache|imgcache|imagecache)");
	private static final Pattern logPattern = Pattern.compile("[^a-zA-Z0-9](log|logs)[^a-zA-Z0-9]");

	/**
	 * Returns the junk category code of the file, or -1 if it fits none.
	 */
	public static int classifyFile(File file) {
		String absolutePath = file.getAbsolutePath();
		// A directory only yields 4 when it is empty; a non-empty directory returns -1 whatever
		// its name.
		if (file.isDirectory()) {
			if (FileUtil.isEmptyDir(file)) {
				return 4;
			}
		} else {
			// The checks run in this order and the first hit wins. Matching is case-sensitive, so
			// /data/Cache/x does not count as cache. cacheNamePattern needs no leading separator,
			// so /data/mycache/f returns 0.
			if (cachePattern.matcher(absolutePath).find() || cacheNamePattern.matcher(absolutePath).find()) {
				return 0;
			}

			if (thumbnailPattern.matcher(absolutePath).find()) {
				return 1;
			}

			if (logPattern.matcher(absolutePath).find()) {
				return 3;
			}

			if (absolutePath.contains("LOST.DIR")) {
				return 2;
			}

			if (absolutePath.endsWith(".apk")) {
				return 5;
			}

			// larger than 10 MB
			if (file.length() > 10485760L) {
				return 6;
			}
		}
		return -1;
	}
}
