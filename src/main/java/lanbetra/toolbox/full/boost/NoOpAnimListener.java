package lanbetra.toolbox.full.boost;

import com.b.a.a_2;
import com.b.a.b_2;

/**
 * Listener whose four callbacks do nothing, for animations that need no reaction.
 */
class NoOpAnimListener implements b_2 {

    final BoostPlusAnimWindow window;

    NoOpAnimListener(BoostPlusAnimWindow window) {
        this.window = window;
    }

    @Override
    public void a(a_2 animation) {
    }

    @Override
    public void b(a_2 animation) {
    }

    @Override
    public void c(a_2 animation) {
    }

    @Override
    public void d(a_2 animation) {
    }
}
