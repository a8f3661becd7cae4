package lanbetra.toolbox.full.cooler;

import android.view.View;

/**
 * Of the four callbacks, only d does anything: it makes the scanning icon visible again.
 */
class CpuScanAnimatorListener implements com.b.a.b_2 {
    final CpuScanningAnimLayout layout;

    CpuScanAnimatorListener(CpuScanningAnimLayout layout) {
        this.layout = layout;
    }

    @Override
    public void a(com.b.a.a_2 animation) {
    }

    @Override
    public void b(com.b.a.a_2 animation) {
    }

    @Override
    public void c(com.b.a.a_2 animation) {
    }

    @Override
    public void d(com.b.a.a_2 animation) {
        layout.iconView.setVisibility(View.VISIBLE);
    }

}
