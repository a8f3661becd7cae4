/*
 * Plain holder for one summary row: a title, a styled message and the text for its action, along
 * with the activity that created it.
 */
package lanbetra.toolbox.full.cooler;

import android.text.Spanned;

class CpuSummaryEntry {
    final CpuCoolerActivity activity;
    public Spanned message;
    public String title;
    public String actionText;

    public CpuSummaryEntry(CpuCoolerActivity activity,
                           final String title, final Spanned message, final String actionText) {
        this.activity = activity;
        this.title = title;
        this.message = message;
        this.actionText = actionText;
    }

}
