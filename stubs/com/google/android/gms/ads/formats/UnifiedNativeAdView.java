// Stand-in for the Google Mobile Ads UnifiedNativeAdView: a plain FrameLayout in the ad layouts
// that remembers which child shows which asset of its ad.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {

	private View headlineView;
	private View bodyView;
	private View callToActionView;
	private View iconView;
	private View imageView;
	private MediaView mediaView;
	private UnifiedNativeAd nativeAd;

	public UnifiedNativeAdView(Context context) {
		super(context);
	}

	public UnifiedNativeAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setHeadlineView(View view) {
		headlineView = view;
	}

	public View getHeadlineView() {
		return headlineView;
	}

	public void setBodyView(View view) {
		bodyView = view;
	}

	public View getBodyView() {
		return bodyView;
	}

	public void setCallToActionView(View view) {
		callToActionView = view;
	}

	public void setIconView(View view) {
		iconView = view;
	}

	public View getIconView() {
		return iconView;
	}

	public void setImageView(View view) {
		imageView = view;
	}

	public void setMediaView(MediaView view) {
		mediaView = view;
	}

	/**
	 * Only stores the ad here; the SDK's view also uses it and the asset views above to track
	 * impressions and clicks.
	 */
	public void setNativeAd(UnifiedNativeAd ad) {
		nativeAd = ad;
	}
}
