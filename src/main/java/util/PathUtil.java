/*
 * Path helpers on java.io.File that only split the string and do not touch the disk.
 */
package util;

import java.io.File;

public class PathUtil {

	/**
	 * The folder a path stands for: the path itself when it names a folder, else its parent.
	 */
	public static String getFolderPath(String path, boolean isFolder) {
		// getParent gives null for a bare name such as "file.txt".
		return isFolder ? path : new File(path).getParent();
	}

	/**
	 * The last segment of a path.
	 */
	public static String getName(String path) {
		return new File(path).getName();
	}
}
