/*
 * Runs the home screen and holds the state its helper classes share, such as boostTask and the ad
 * containers. Each resume and each ProgressEvent posts message 0 to TaskStartHandler to read
 * memory again; MemoryRefreshTask fills totalMemory and availableMemory off the main thread and
 * draws them on it. Feature entries are routed through onClick by view id, Back opens an exit
 * dialog instead of leaving, and the exit and giftbox dialogs each take a native ad from a cache
 * and send its events to listeners bound to that dialog.
 */
package lanbetra.toolbox.full.home;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.util.Preferences;
import base.util.PrefsTimer;
import base.util.intent.IntentHelper;
import base.util.ui.titlebar.BaseTitlebarFragmentActivity;

import clean.booster.phone.R;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import lanbetra.luckad.ad.admob.AdmobAdManager;
import lanbetra.luckad.ad.admob.CachedNativeAd;
import lanbetra.luckad.ad.admob.ExitNativeAdManager;
import lanbetra.luckad.ad.admob.LeftoverNativeAdManager;
import lanbetra.luckad.ad.admob.NativeAdBase;
import lanbetra.luckad.ad.admob.ScreenOneNativeAdManager;
import lanbetra.toolbox.full.appmanager.AppUninstallActivity;
import lanbetra.toolbox.full.boost.BatteryTimeManager;
import lanbetra.toolbox.full.boost.CoolingTimeManager;
import lanbetra.toolbox.full.clean.AClean;
import lanbetra.toolbox.full.duplicatefile.view.DuplicateFileActivity;
import lanbetra.toolbox.full.info.SystemInfo;
import lanbetra.toolbox.full.largefiles.LargeFilesActivity;

import util.ProgressEvent;
import util.os.hardware.HardwareInfo;
import util.ui.CircleBarView;

/**
 * Home screen: the memory figures on the circle bar, the one-tap boost, the entries of every
 * feature, the overflow menu, help, the update notice, the giftbox and the exit dialog.
 */
public class AMain2 extends BaseTitlebarFragmentActivity implements View.OnClickListener {
    boolean isBoosting;
    long freedMemory;
    /**
     * Byte counts, as Formatter.formatFileSize reads them, written by loadMemoryInfo on a worker
     * thread and read by updateMemoryViews on the main thread; totalMemory stays 0 until the first
     * load.
     */
    long totalMemory;
    long availableMemory;
    CircleBarView circleBar;
    /**
     * The last boost started; BoostButtonListener reads its status to turn away clicks while it
     * runs.
     */
    BoostTask boostTask;
    MemoryRefreshTask refreshTask;
    /**
     * Ad view inside the exit dialog built by the latest Back press.
     */
    UnifiedNativeAdView exitAdContainer;
    /**
     * Made once and moved between giftbox dialogs, so it must leave one dialog's frame before
     * joining the next.
     */
    UnifiedNativeAdView giftboxAdContainer;

    private TaskStartHandler handler;
    private HomeMenu homeMenu;
    private TextView percentText;
    private TextView memoryText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_main);

        circleBar = (CircleBarView) findViewById(R.id.start_circle);
        percentText = (TextView) findViewById(R.id.start_percent);
        memoryText = (TextView) findViewById(R.id.start_memory);
        findViewById(R.id.start_boost).setOnClickListener(new BoostButtonListener(this));
        findViewById(R.id.start_help).setOnClickListener(new HelpClickListener(this));
        // These entries share onClick, which dispatches on the view id; boost and help have
        // listeners of their own.
        for (int id : new int[]{R.id.start_menu, R.id.start_gift, R.id.start_clean, R.id.start_boost_page,
                R.id.start_cooler, R.id.start_battery, R.id.start_apps, R.id.start_large, R.id.start_duplicate,
                R.id.start_info}) {
            findViewById(id).setOnClickListener(this);
        }
        homeMenu = new HomeMenu(this);
        handler = new TaskStartHandler(this);

        // The update notice shows while this flag is set, and so again on every onCreate; its
        // title and text also come from preferences, empty when absent, and UpdateDialogCallback
        // handles both buttons.
        if (Preferences.getBoolean2(getContext(), "key_app_update", false)) {
            new MaterialDialog.Builder(this)
                    .title(Preferences.getString2(getContext(), "key_app_update_title", ""))
                    .content(Preferences.getString2(getContext(), "key_app_update_cotent", ""))
                    .positiveText(R.string.start_update)
                    .negativeText(R.string.start_cancel)
                    .callback(new UpdateDialogCallback(this))
                    .build().show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Message 0 asks for the memory figures again each time the screen returns, so changes
        // made on other screens show.
        handler.sendEmptyMessage(0);
    }

    /**
     * The memory changed (a boost here or elsewhere): read the figures again.
     */
    public void onEventMainThread(ProgressEvent event) {
        // Same request as onResume, so both paths refresh through the handler.
        handler.sendEmptyMessage(0);
    }

    /**
     * Runs on a worker thread.
     */
    void loadMemoryInfo() {
        // Both fields are set here before updateMemoryViews reads them in MemoryRefreshTask's
        // onPostExecute.
        totalMemory = HardwareInfo.getTotalMemory(getContext());
        availableMemory = HardwareInfo.getAvailableMemory(getContext());
    }

    void updateMemoryViews() {
        long used = totalMemory - availableMemory;
        // Total 4,000,000,000 and available 1,000,000,000 give used 3,000,000,000 and 75%;
        // multiplying before dividing keeps the whole percent, the cast truncates, and a total of
        // 0 gives 0% instead of a division by zero.
        int percent = totalMemory > 0 ? (int) (used * 100 / totalMemory) : 0;
        percentText.setText(percent + "%");
        // The string gets used then total, each formatted from bytes.
        memoryText.setText(getString(R.string.start_memory, Formatter.formatFileSize(this, used),
                Formatter.formatFileSize(this, totalMemory)));
        // The circle shows the same whole percent as the text.
        circleBar.setProgressNum(percent);
    }

    /**
     * A boost within five minutes of the last shown result frees next to nothing, so its result
     * shows no size.
     */
    boolean canShowBoostResult() {
        // 5 * 60 * 1000 is five minutes in milliseconds, timed under the key
        // home_boost_cooling_time.
        return PrefsTimer.isTimeUp(getContext(), "home_boost_cooling_time", 5 * 60 * 1000);
    }

    @Override
    public void onClick(View view) {
        // An id not listed does nothing.
        switch (view.getId()) {
            case R.id.start_menu:
                homeMenu.showAt(view);
                break;
            case R.id.start_gift:
                showGiftboxDialog();
                break;
            case R.id.start_clean:
                IntentHelper.startActivity(getContext(), AClean.class);
                break;
            case R.id.start_boost_page:
                // Boost, cooler and battery go through their managers, which choose the page,
                // instead of starting a fixed activity.
                CoolingTimeManager.getInstance(getContext()).openBoostPage();
                break;
            case R.id.start_cooler:
                CoolingTimeManager.getInstance(getContext()).openCoolerPage();
                break;
            case R.id.start_battery:
                BatteryTimeManager.getInstance(getContext()).openNextScreen();
                break;
            case R.id.start_apps:
                IntentHelper.startActivity(getContext(), AppUninstallActivity.class);
                break;
            case R.id.start_large:
                IntentHelper.startActivity(getContext(), LargeFilesActivity.class);
                break;
            case R.id.start_duplicate:
                IntentHelper.startActivity(getContext(), DuplicateFileActivity.class);
                break;
            case R.id.start_info:
                IntentHelper.startActivity(getContext(), SystemInfo.class);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so Back only opens this dialog; leaving goes
        // through ExitConfirmClickListener.
        View view = getLayoutInflater().inflate(R.layout.start_exit_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        view.findViewById(R.id.start_exit_ok).setOnClickListener(new ExitConfirmClickListener(this, dialog, getContext()));
        view.findViewById(R.id.start_exit_cancel).setOnClickListener(new DialogDismissListener(this, dialog));

        // The ad comes from the first source with one cached; its listener refills or closes.
        exitAdContainer = (UnifiedNativeAdView) view.findViewById(R.id.start_exit_ad);
        NativeAdBase source = null;
        ExitNativeAdManager exitManager = ExitNativeAdManager.getInstance(getContext());
        // Each source's listener is set before its nextAd is drawn, so that source's callbacks
        // reach this dialog.
        if (exitManager.hasCachedAds()) {
            exitManager.setListener(new ExitAdListener(this, dialog, exitManager));
            source = exitManager;
        } else if (ScreenOneNativeAdManager.getInstance(getContext()).hasCachedAds()) {
            ScreenOneNativeAdManager.getInstance(getContext()).setListener(new ExitScreenAdListener(this, dialog, getContext()));
            source = ScreenOneNativeAdManager.getInstance(getContext());
        } else if (LeftoverNativeAdManager.getInstance(getContext()).hasCachedAds()) {
            LeftoverNativeAdManager.getInstance(getContext()).setListener(new ExitLeftoverAdListener(this, dialog, getContext()));
            source = LeftoverNativeAdManager.getInstance(getContext());
        } else if (AdmobAdManager.getInstance(getContext()).hasCachedAds()) {
            AdmobAdManager.getInstance(getContext()).setListener(new ExitAdDismissListener(this, dialog));
            source = AdmobAdManager.getInstance(getContext());
        }
        // With no source the container keeps the visibility the layout gives it.
        if (source != null) {
            // nextAd is taken only after hasCachedAds was true for that same source.
            source.inflateAdWithMedia(source.nextAd().getNativeAd(), exitAdContainer);
            exitAdContainer.setVisibility(View.VISIBLE);
        }
        dialog.show();
    }

    private void showGiftboxDialog() {
        View view = getLayoutInflater().inflate(R.layout.start_giftbox_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        // The container outlives the dialog: AdCleanupDismissListener takes it out of this frame.
        if (giftboxAdContainer == null) {
            giftboxAdContainer = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.dl, null);
        }
        ((ViewGroup) view.findViewById(R.id.start_gift_ad)).addView(giftboxAdContainer);
        view.findViewById(R.id.start_gift_close).setOnClickListener(new GiftboxCloseListener(this, dialog));
        view.findViewById(R.id.start_gift_refresh).setOnClickListener(new GiftboxRefreshListener(this, getContext()));
        // Clicks on the giftbox ad go to an AdmobAdCallback tied to this dialog, set on the shared
        // manager at each opening.
        ExitNativeAdManager.getInstance(getContext()).setClickHandler(new AdmobAdCallback(this, dialog));
        dialog.setOnDismissListener(new AdCleanupDismissListener(this, getContext()));

        // No hasCachedAds check here: a null nextAd skips drawing and the dialog still opens.
        CachedNativeAd cachedAd = ExitNativeAdManager.getInstance(getContext()).nextAd();
        if (cachedAd != null) {
            ExitNativeAdManager.getInstance(getContext()).inflateAdWithMedia(cachedAd.getNativeAd(), giftboxAdContainer);
        }
        dialog.show();
    }

    @Override
    public String getPageName() {
        return "v6_home";
    }
}
