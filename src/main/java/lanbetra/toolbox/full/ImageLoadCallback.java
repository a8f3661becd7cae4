/*
 * Receives the processed splash image from ImageEffect and sets it on the splash's ad image view.
 * Only then does it make the loading layout visible, so the layout appears together with the
 * image.
 */
package lanbetra.toolbox.full;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import image.effect.core.ImageReadyListener;

class ImageLoadCallback implements ImageReadyListener {

    final SplashImageLayoutListener layoutListener;

    ImageLoadCallback(SplashImageLayoutListener layoutListener) {
        this.layoutListener = layoutListener;
    }

    @Override
    public void onImageReady(BitmapDrawable drawable) {
        layoutListener.splash.adImage.setImageDrawable(drawable);
        layoutListener.splash.loadingLayout.setVisibility(View.VISIBLE);
    }
}
