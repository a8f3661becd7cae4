// Stand-in for the support library's MultiDex: on API 21 and later the runtime loads every dex
// file of the APK itself, so there is nothing left to install.
package android.support.multidex;

import android.content.Context;

public final class MultiDex {

	private MultiDex() {
	}

	public static void install(Context context) {
	}
}
