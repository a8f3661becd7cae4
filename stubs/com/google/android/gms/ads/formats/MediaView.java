// Stand-in for the Google Mobile Ads MediaView: a plain FrameLayout in the ad layouts.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A plain FrameLayout in this stub; the SDK's MediaView shows the ad's image or video itself.
 */
public class MediaView extends FrameLayout {

	public MediaView(Context context) {
		super(context);
	}

	public MediaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
