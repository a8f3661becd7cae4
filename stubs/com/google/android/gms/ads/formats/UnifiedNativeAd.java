// Stand-in for the Google Mobile Ads UnifiedNativeAd: the assets of a loaded native ad. The
// stand-in SDK never loads one.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

public abstract class UnifiedNativeAd {

	public interface OnUnifiedNativeAdLoadedListener {
		void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
	}

	public abstract String getHeadline();

	public abstract String getBody();

	public abstract String getCallToAction();

	public abstract NativeAd.Image getIcon();

	public abstract List<NativeAd.Image> getImages();

	public abstract VideoController getVideoController();
}
