package lanbetra.toolbox.full.cooler;

import java.util.List;

/**
 * When b fires on the combined row animation, the stored positions go to the adapter's
 * dismissPositions.
 */
class DismissAnimatorAdapter extends com.b.a.c_2 {
    final CoolerDismissAdapter adapter;
    final List positions;

    DismissAnimatorAdapter(CoolerDismissAdapter adapter, List positions) {
        this.adapter = adapter;
        this.positions = positions;
    }

    @Override
    public void b(com.b.a.a_2 animator) {
        this.adapter.dismissPositions(positions);
    }
}
