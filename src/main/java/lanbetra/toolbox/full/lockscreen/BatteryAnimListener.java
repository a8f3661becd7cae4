package lanbetra.toolbox.full.lockscreen;

import com.b.a.ao;
import com.b.a.av;

class BatteryAnimListener implements av {

    final BatteryView view;

    BatteryAnimListener(BatteryView currentView) {
        this.view = currentView;
    }

    @Override
    public void a(ao animation) {
        // Drops updates once animation is stopped or power was set unanimated.
        if (!view.animationRunning) {
            return;
        }

        view.animatedWidth = (Float) animation.l();
        view.invalidate();
    }
}
