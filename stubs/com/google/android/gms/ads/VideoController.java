// Stand-in for the Google Mobile Ads VideoController: the video of a native ad; the stand-in's
// ads have none.
package com.google.android.gms.ads;

public class VideoController {

	private VideoLifecycleCallbacks callbacks;

	public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
		this.callbacks = callbacks;
	}

	/**
	 * Always false in this stub; the SDK reports whether the loaded ad has video.
	 */
	public boolean hasVideoContent() {
		return false;
	}

	public abstract static class VideoLifecycleCallbacks {
		public void onVideoEnd() {
		}
	}
}
