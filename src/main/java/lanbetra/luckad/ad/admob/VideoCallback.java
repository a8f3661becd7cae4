/*
 * Video lifecycle callback that inflateAdWithMedia attaches; at video end it only defers to the
 * base implementation.
 */
package lanbetra.luckad.ad.admob;

import com.google.android.gms.ads.VideoController;

class VideoCallback extends VideoController.VideoLifecycleCallbacks {
    final NativeAdBase adHolder;

    VideoCallback(NativeAdBase adHolder) {
        this.adHolder = adHolder;
    }

    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
