/*
 * Measures the CPU use of the single process given by the activity's singlePid and singleLabel,
 * then shows either a summary or an empty result. The background step takes three readings from
 * CpuUsageMonitor about a second apart and stores the largest in peakUsage. onPostExecute compares
 * that peak with 30. At 30 or more it adds two CpuSummaryEntry rows and hides the scanning views;
 * below 30 it hides them and posts EmptyScanRunnable.
 */
package lanbetra.toolbox.full.cooler;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import clean.booster.phone.R;

import lanbetra.android.os.ModernAsyncTask;
import lanbetra.toolbox.full.clean.ProgressViewHelper;

class CpuScanTask extends ModernAsyncTask {
    final CpuCoolerActivity activity;

    /**
     * The three readings from sampleUsage, kept so the peak can be taken from them.
     */
    float sample1;
    float sample2;
    float sample3;

    CpuScanTask(CpuCoolerActivity activity) {
        this.activity = activity;
    }

    protected Void sampleUsage(Void... params) {
        // Sampling is skipped when singlePid is 0 or singleLabel is empty. In that case peakUsage
        // keeps its earlier value.
        if (activity.singlePid != 0 && !TextUtils.isEmpty(activity.singleLabel)) {
            sample1 = CpuUsageMonitor.getInstance().getCpuUsage(activity.singlePid, 200);
            // These pauses run on the background thread and space the readings about a second
            // apart; an interrupt only cuts a pause short.
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }
            sample2 = CpuUsageMonitor.getInstance().getCpuUsage(activity.singlePid, 200);
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }
            sample3 = CpuUsageMonitor.getInstance().getCpuUsage(activity.singlePid, 200);
            // sample1 appears in both inner calls, but the result is still the largest of the
            // three: readings 12, 35 and 20 give 35.
            activity.peakUsage = Math.max(Math.max(sample1, sample2), Math.max(sample1, sample3));
        }
        return null;
    }

    protected void applyResult(Void result) {
        // For example, a peak of 30.0 takes the summary branch and 29.9 takes the empty one.
        if (activity.peakUsage >= 30) {
            activity.prepareSummary();
            ProgressViewHelper.setStatusLeftText(activity.findViewById(R.id.qy),
                    activity.getString(activity.summaryFormatRes, 1));
            // The activity formats the peak, a percent sign is added, the text is wrapped in a
            // colored font tag and put into R.string.de, and Html.fromHtml turns the result into
            // styled text.
            String coreText = String.format("<font color=#FF0D65>%1$s</font>", activity.formatUsage(activity.peakUsage) + "%");
            Spanned coreTitle = Html.fromHtml(String.format(activity.getString(R.string.de), coreText));
            // The first entry is titled with singleLabel; the second takes all its texts from
            // string resources.
            CpuSummaryEntry core = new CpuSummaryEntry(activity, activity.singleLabel, coreTitle, activity.getString(R.string.df));

            String freqText = String.format("<font color=#4C71BF>%1$s</font>", activity.getString(R.string.da));
            Spanned freqTitle = Html.fromHtml(String.format(activity.getString(R.string.d_), freqText));
            CpuSummaryEntry freq = new CpuSummaryEntry(activity, activity.getString(R.string.db), freqTitle, activity.getString(R.string.d9));
            
            activity.summaryAdapter.addEntry(core);
            activity.summaryAdapter.addEntry(freq);
            // setBusy(true) here pairs with the setBusy(false) in onPreExecute.
            activity.setBusy(true);
            activity.contentView.setVisibility(View.GONE);
            activity.scanningAnim.setVisibility(View.GONE);
            activity.scanningAnim.stopAnimation();
        } else {
            activity.progressView.setVisibility(View.GONE);
            activity.contentView.setVisibility(View.GONE);
            activity.scanningAnim.setVisibility(View.GONE);
            activity.scanningAnim.stopAnimation();
            // After 550 ms the activity's showEmptyResult runs.
            activity.contentView.postDelayed(new EmptyScanRunnable(this), 550l);
        }
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        return sampleUsage((Void[]) objects);
    }

    @Override
    protected void onPostExecute(Object result) {
        applyResult((Void) result);
    }

    @Override
    protected void onPreExecute() {
        // Calls the base onPreExecute() first, then clears the busy flag.
        super.onPreExecute();
        activity.setBusy(false);
    }
}
