/*
 * Runs the clean in a CleanScanTask started from onCreate, while CleanHandler, bound to this
 * activity on the main looper, spins circleIcon and replaces or cancels timer under timerLock.
 * When the clean is done, CleanHandler checks recentlyCleaned and either opens the recent-clean
 * dialog or fades the circle out. showCircle adds the cleaned size to the running total in
 * AppPrefs and fades the panel; CleanHideListener takes over when that fade ends. Leaving the
 * screen in any way, whether by Back, onStop or closing the dialog, finishes the activity, and
 * onDestroy cancels whichever timer is current.
 */
package lanbetra.toolbox.full;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.Formatter;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.TextView;

import analytics.EventTracker;

import base.util.AppPrefs;
import base.util.ui.activity.BaseActivity;

import clean.booster.phone.R;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Timer;

/**
 * One-tap clean, the twin of AShortcutBoost: it stops background apps and deletes the app and
 * system caches while a circle spins, shows what was cleaned, then closes. Within a minute of the
 * last clean it only says so in a dialog.
 */
public class AShortcutClean extends BaseActivity {

    final static String TAG = "AShortcutClean";

    /**
     * Its cacheSize and systemCacheSize are read in showCircle, so it must be the task started in
     * onCreate.
     */
    private CleanScanTask cleanTask;
    private TextView resultText;

    ImageView circleIcon;
    View cleanPanel;

    /**
     * CleanHandler swaps this for a new Timer, so every cancel and replacement happens under
     * timerLock, both here and in the handler.
     */
    Timer timer = new Timer();
    Object timerLock = new Object();

    /**
     * Read by CleanHandler when the clean ends: true shows the recent-clean dialog instead of the
     * fade and the result.
     */
    boolean recentlyCleaned = false;

    /**
     * Bound to the main looper, so the messages it handles touch the views on the UI thread.
     */
    CleanHandler handler = new CleanHandler(this);

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing 0 for both animations turns off the window transition, so the overlay appears at
        // once.
        overridePendingTransition(0, 0);

        // A launcher asking for a shortcut gets one to this screen, and nothing is cleaned.
        if (Intent.ACTION_CREATE_SHORTCUT.equals(getIntent().getAction())) {
            AShortcutBoost.setShortcutResult(this, R.string.c6, R.drawable.kv);
            finish();
            return;
        }

        setContentView(R.layout.boost_shortcut_clean);
        cleanPanel = findViewById(R.id.boost_clean_panel);
        circleIcon = (ImageView) findViewById(R.id.boost_clean_circle);
        resultText = (TextView) findViewById(R.id.boost_clean_result_tv);

        // The task is created and started only after the views exist, because the handler it
        // drives touches circleIcon.
        cleanTask = new CleanScanTask(this);
        cleanTask.start();

        EventTracker.sendClickEvent(getContext(), "V1_Shortcut_OneTapClean");
    }

    @Override
    public Context getContext() {
        return this.getApplicationContext();
    }

    /**
     * Shows the size cleaned, then fades the panel out and closes.
     */
    final void showCircle() {
        // Both sizes come from the finished task. For example, 3 MB of app cache and 2 MB of
        // system cache give 5 MB.
        long size = cleanTask.cacheSize + cleanTask.systemCacheSize;
        // The size is added to the lifetime total before it is shown, so the total counts every
        // clean that reaches this point.
        AppPrefs.addTotalCleaned(getContext(), size);
        resultText.setText(getString(R.string.boost_clean_result, Formatter.formatFileSize(getContext(), size)));
        resultText.setVisibility(View.VISIBLE);

        Animation hide = new AlphaAnimation(1.0f, 0.0f);
        // The panel holds for 1.5 s, then fades for 0.5 s, so it is gone 2 s after the result
        // appears.
        hide.setStartOffset(1500L);
        hide.setDuration(500L);
        // fillAfter keeps the panel at alpha 0 after the fade instead of letting it snap back
        // before the screen closes.
        hide.setFillAfter(true);
        hide.setAnimationListener(new CleanHideListener(handler, this));
        cleanPanel.startAnimation(hide);
    }

    /**
     * Nothing was cleaned: a dialog says the phone was cleaned a moment ago. Closing it closes the
     * screen.
     */
    final void showRecentDialog() {
        View view = getLayoutInflater().inflate(R.layout.boost_clean_dialog, null);
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(R.string.c6)
                .content(R.string.boost_clean_recent)
                .customView(view, false)
                .build();
        view.findViewById(R.id.boost_clean_close).setOnClickListener(new DialogCloseClickListener(this, dialog));
        // The dismiss listener ends the screen however the dialog closes, whether by the close
        // button, Back or a tap outside.
        dialog.setOnDismissListener(new CleanDismissListener(this));
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen at once, even while the clean is still running.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Like the boost twin, the overlay never stays behind in the background.
        cleanPanel.setVisibility(View.GONE);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled under the same lock CleanHandler uses, so a swap cannot be caught
        // halfway.
        synchronized (timerLock) {
            timer.cancel();
        }
        super.onDestroy();
    }
}
