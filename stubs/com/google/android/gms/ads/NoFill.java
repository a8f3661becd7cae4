// Part of the Google Mobile Ads stand-in: every ad request is answered "no ad" (no fill) on the
// main thread, as the SDK answers a request it has nothing for.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {

	private NoFill() {
	}

	static void answer(final AdListener listener) {
		if (listener == null) {
			return;
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
			}
		});
	}
}
