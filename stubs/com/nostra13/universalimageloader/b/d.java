// Stand-in for the image loader's storage helper (short name b.d): the app's cache directory,
// on external storage when it is there.
package com.nostra13.universalimageloader.b;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public final class d {

	private d() {
	}

	public static File b(Context context) {
		File dir = null;
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			dir = context.getExternalCacheDir();
		}
		return dir != null ? dir : context.getCacheDir();
	}
}
