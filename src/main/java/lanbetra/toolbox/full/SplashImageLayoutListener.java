/*
 * On the splash ad image's global layout, this listener unregisters itself and, while ready is
 * still set, runs ImageEffect with radius 10 and sampling 8. The effect captures the view's own
 * content, draws the result back into the same view and then calls ImageLoadCallback.
 */
package lanbetra.toolbox.full;

import android.view.ViewTreeObserver;

import image.effect.core.ImageEffect;

class SplashImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ASplash splash;

    SplashImageLayoutListener(ASplash splash) {
        this.splash = splash;
    }

    @Override
    public void onGlobalLayout() {
        splash.adImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);

        // The image is processed only on the first layout pass
        if (splash.ready) {
            splash.ready = false;
            ImageEffect.with(splash.getContext()).radius(10).sampling(8).listener(new ImageLoadCallback(
                    this)).capture(splash.adImage).into(splash.adImage);
        }
    }
}
