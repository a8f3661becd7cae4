package lanbetra.toolbox.full.cooler;

import android.view.View;

/**
 * Only b reacts. It makes the slid-out row invisible and passes it with 0 to com.b.c.a_2.a. The
 * other callbacks ignore the event.
 */
class ViewFadeOutListener implements com.b.a.b_2 {
    final View view;
    final CoolerDismissAdapter adapter;

    ViewFadeOutListener(CoolerDismissAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public void b(com.b.a.a_2 animator) {
        view.setVisibility(View.INVISIBLE);
        com.b.c.a_2.a(view, 0.0F);
    }

    @Override
    public void a(com.b.a.a_2 animator) {
    }

    @Override
    public void d(com.b.a.a_2 animator) {
    }

    @Override
    public void c(com.b.a.a_2 animator) {
    }
}
