/*
 * Asks the user to confirm checking or unchecking every item in one clean group. On confirm it
 * flips the group's checked state, redraws the activity's list and recomputes the selected junk
 * size; each button also sends a click event. show() must be called to build the dialog and
 * register this object as its callback.
 */
package lanbetra.toolbox.full.clean;

import clean.booster.phone.R;

import analytics.EventTracker;

import com.afollestad.materialdialogs.MaterialDialog;

class CheckAllDialogCallback extends MaterialDialog.ButtonCallback {
    final AClean cleanActivity;
    private CleanGroup group;
    private MaterialDialog.Builder dialogBuilder;

    CheckAllDialogCallback(AClean cleanActivity, CleanGroup group) {
        this.cleanActivity = cleanActivity;
        this.group = group;
    }

    @Override
    public void onPositive(final MaterialDialog dialog) {
        toggleAllAndRefresh();
        EventTracker.sendClickEvent(cleanActivity.getContext(),"V1_Clean_Dialog_Checkall_btnContinue");
    }

    /**
     * selectedJunkSize is recomputed after toggling and redrawing, so it reflects the new checked
     * states.
     */
    public void toggleAllAndRefresh() {
        // The group is toggled and the list redrawn before the size is recomputed, so the new
        // total counts the new checked states.
        group.toggleAll();
        cleanActivity.adapter.notifyDataSetChanged();
        cleanActivity.selectedJunkSize = cleanActivity.getSelectedJunkSize();
    }

    @Override
    public void onNegative(final MaterialDialog materialDialog) {
        super.onNegative(materialDialog);

        EventTracker.sendClickEvent(cleanActivity.getContext(),"V1_Clean_Dialog_Checkall_btnCancel");
    }

    public void show() {
        dialogBuilder = new MaterialDialog.Builder(cleanActivity);
        // The negative text uses the same string resource that CleanTask.onCancelled puts on the
        // toolbar's second button.
        dialogBuilder.title(R.string.cz);
        dialogBuilder.content(R.string.c9);
        dialogBuilder.positiveText(R.string.h_);
        dialogBuilder.negativeText(R.string.ee);
        // Registering this object sends both button presses to onPositive and onNegative.
        dialogBuilder.callback(this);
        dialogBuilder.build().show();
    }
}
