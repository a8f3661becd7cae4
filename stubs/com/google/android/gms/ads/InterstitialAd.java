// Stand-in for the Google Mobile Ads InterstitialAd: every load is answered "no ad" through the
// AdListener set on it.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

	private String adUnitId;
	private AdListener adListener;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setAdListener(AdListener listener) {
		adListener = listener;
	}

	/**
	 * Never loads an ad here and always reports no fill, unlike the SDK.
	 */
	public void loadAd(AdRequest request) {
		NoFill.answer(adListener);
	}
}
