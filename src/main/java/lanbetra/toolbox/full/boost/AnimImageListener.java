package lanbetra.toolbox.full.boost;

import base.util.ui.loader.handler.ImageLoader;

import com.b.a.a_2;
import com.b.a.b_2;

class AnimImageListener implements b_2 {

    final BoostPlusAnimWindow window;

    AnimImageListener(BoostPlusAnimWindow window) {
        this.window = window;
    }

    @Override
    public void a(a_2 animation) {
    }

    /**
     * Advances to the next icon and loads it. The bounds check skips loading once the index passes
     * the end of the URL list.
     */
    @Override
    public void b(a_2 animation) {
        window.nextIcon();
        if (window.iconUrls != null && window.iconIndex < window.iconUrls.size()) {
            ImageLoader.getInstance(window.getContext()).load(window.iconUrls.get(window.iconIndex)).into(window.iconView);
        }
    }

    @Override
    public void c(a_2 animation) {
    }

    /**
     * Restores the icon tint after the animation.
     */
    @Override
    public void d(a_2 animation) {
        window.iconView.setColorFilter(window.getIconColor());
    }
}
