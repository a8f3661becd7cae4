/*
 * When run, opens a fixed app listing in the Play Store through IntentHelper using the result
 * screen's context, then records the click as a result-screen event.
 */
package lanbetra.toolbox.full;

import analytics.EventTracker;

import base.util.intent.IntentHelper;

class OpenSudokuRunnable implements Runnable {

    final ResultActivity activity;

    OpenSudokuRunnable(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        IntentHelper.openInPlayStore(this.activity.getContext(),
                "https://play.google.com/store/apps/details?id=brain.trainer.sudoku.puzzle");
        EventTracker.sendClickEvent(this.activity.getContext(), "V1_Result_sudoku_click");
    }
}
