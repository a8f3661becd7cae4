package lanbetra.toolbox.full.clean;

import clean.booster.phone.R;

import analytics.EventTracker;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.i;
import com.afollestad.materialdialogs.j;

class CheckAllDialogCallback extends j {
    final AClean cleanActivity;
    private CleanGroup group;
    private i dialogBuilder;

    /**
     * The dialog acts on this one group only.
     */
    CheckAllDialogCallback(AClean cleanActivity, CleanGroup group) {
        this.cleanActivity = cleanActivity;
        this.group = group;
    }

    @Override
    public void b(final MaterialDialog dialog) {
        // Also records the Continue click event.
        toggleAllAndRefresh();
        EventTracker.sendClickEvent(cleanActivity.getCurrentContext(),"V1_Clean_Dialog_Checkall_btnContinue");
    }

    /**
     * checkedSize is recomputed after toggling and redrawing, so it reflects the new checked
     * states.
     */
    public void toggleAllAndRefresh() {
        group.toggleAll();
        cleanActivity.adapter.notifyDataSetChanged();
        cleanActivity.checkedSize = cleanActivity.computeCheckedSize();
    }

    @Override
    public void a(final MaterialDialog materialDialog) {
        // The super call runs first, then the Cancel click event is recorded.
        super.a(materialDialog);

        EventTracker.sendClickEvent(cleanActivity.getCurrentContext(),"V1_Clean_Dialog_Checkall_btnCancel");
    }

    public void show() {
        dialogBuilder = new i(cleanActivity);
        dialogBuilder.a(R.string.cz);
        dialogBuilder.b(R.string.c9);
        dialogBuilder.c(R.string.h_);
        dialogBuilder.d(R.string.ee);
        // This object is registered as the dialog's callback before the dialog is built and shown.
        dialogBuilder.a(this);
        dialogBuilder.f().show();
    }
}
