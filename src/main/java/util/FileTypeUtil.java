/*
 * Tells images from other files by a fixed list of extensions.
 */
package util;

import java.util.Locale;

public class FileTypeUtil {
	private static final String[] IMAGE_EXTENSIONS = {"jpg", "jpeg", "png", "gif", "bmp", "webp"};

	/**
	 * Judged by the file name's extension, in any case.
	 */
	public static boolean isImage(String path) {
		// The last dot counts, so "a.tar.png" is an image; Locale.US keeps the lowercasing
		// independent of the device language.
		int dot = path.lastIndexOf('.');
		if (dot < 0) {
			return false;
		}
		String extension = path.substring(dot + 1).toLowerCase(Locale.US);
		for (String image : IMAGE_EXTENSIONS) {
			if (image.equals(extension)) {
				return true;
			}
		}
		return false;
	}
}
