/*
 * Runs the one-tap boost that a home-screen shortcut launches, drawn as a transparent full-window
 * overlay placed over the tapped launcher icon. onCreate first broadcasts a close-system-dialogs
 * intent; when the launcher asks for a shortcut (ACTION_CREATE_SHORTCUT) it returns the shortcut
 * result and finishes without boosting. Otherwise it sets up the window, finds views, loads
 * animations, positions the views from the intent's source bounds, and starts BoostScanTask. The
 * package-visible steps animateShrink, startProgressTimer, showCircle and updateResultText drive
 * the animation; updateResultText reads boostTask.totalSize, so it belongs after the task has set
 * it. The progress Timer is swapped and cancelled only under timerLock, and finish runs its work
 * once, guarded by the finishing flag.
 */
package lanbetra.toolbox.full;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import analytics.EventTracker;

import base.util.AppPrefs;
import base.util.TransitionUtil;
import base.util.ViewMarginsUtil;
import base.util.ui.activity.BaseActivity;

import clean.booster.phone.R;

import com.manager.loader.ColorManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Timer;

import util.ScreenUtil;

/**
 * Shortcut Boost Activity
 */
public class AShortcutBoost extends BaseActivity {

    /** tags */
    final static String TAG = "AShortcutBoost";

    /** private */
    private BoostScanTask boostTask;

    private TextView  titleText = null;
    private TextView  subtitleText = null;
    private ImageView resultIcon = null;
    private ImageView closeIcon = null;
    /**
     * Both animations are loaded once in loadAnimations; showCircle reuses hideAnim each time it
     * runs.
     */
    private Animation hideAnim = null;
    Animation showAnim = null;
    /**
     * Replaced in configureLayout by the resources' own display metrics; the new instance here is
     * only a placeholder until then.
     */
    private DisplayMetrics dm = new DisplayMetrics();

    /**
     * Pixel size for the circle, boost and close icons, from ViewMarginsUtil.dpToPx of 70;
     * updateResultText also uses it as the height of both text lines.
     */
    private int iconSize = 0;
    /**
     * Three icon widths, capped at half the screen width plus one icon, less 5; if iconSize is 140
     * on a 320-pixel-wide screen, 420 exceeds 160+140=300, so the result is 295.
     */
    int iconMaxWidth = 0;

    /**
     * The launcher icon's rectangle from the intent, or null when none is given; its side of the
     * screen decides where the overlay and the result text go.
     */
    private Rect sourceBounds = null;
    /**
     * The window's visible display frame, filled in configureLayout and used to pick the side in
     * configureLayout and updateResultText.
     */
    private Rect frame = new Rect();

    /** Shortcut Boost View Controller */
    ImageView shortcutButton;
    ImageView boostIcon;
    ImageView circleIcon;
    RelativeLayout container;

    /**
     * startProgressTimer and onDestroy replace or cancel the timer only while holding timerLock,
     * so onDestroy always cancels the timer that is currently running.
     */
    Timer timer = new Timer();
    Object timerLock = new Object();

    /** states */
    boolean unused = false;
    /**
     * When set, updateResultText shows the fallback text pair even if memory was released.
     */
    boolean recentlyBoosted = false;

    /**
     * Set on the first finish call so later calls do nothing.
     */
    private boolean finishing = false;

    //handler

    BoostHandler handler = new BoostHandler(this);

    @Override
    protected Activity getActivity() {
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Zero resources here mean no entry animation, so the overlay appears at once over the
        // launcher.
        overridePendingTransition(0, 0);

        /**
         * Tell other Apps to close its dialog when Shortcut Boost is activated
         * The Intent is ACTION_CLOSE_SYSTEM_DIALOGS
         */
        Intent closeDialogs = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        sendBroadcast(closeDialogs);

        /**
         * When the launcher asks to create a shortcut to this boost activity,
         * return the shortcut and finish without boosting
         */
        String action = getIntent().getAction();
        if (Intent.ACTION_CREATE_SHORTCUT.equals(action)) {
            setShortcutResult(this, R.string.bd, R.drawable.ku);
            finish();
            return;
        }

        // Order matters: findViews needs the layout, configureLayout and updateResultText use the
        // views findViews sets, and showCircle uses hideAnim from loadAnimations.
        setContentView(R.layout.gb);
        setupWindowFlags();
        findViews();
        loadAnimations();
        configureLayout();

        TransitionUtil.disableActivityTransition(this);
        boostTask = new BoostScanTask(this);
        boostTask.start();

        EventTracker.sendClickEvent(getContext(), "V1_Shortcut_OneTapBoost");
    }

    /**
     * Builds the shortcut the launcher asked for: an ACTION_MAIN intent for the calling activity's
     * own class with no launch animation, plus the icon resource and label, with the duplicate
     * extra set to false. It sets RESULT_OK but does not finish; the caller must do that.
     */
    public static void setShortcutResult(Activity activity, int nameRes, int resId) {
        final Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setClassName(activity, activity.getClass().getName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        final Intent result = new Intent();
        final Intent.ShortcutIconResource res = Intent.ShortcutIconResource.fromContext(activity, resId);
        result.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, res);
        result.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(nameRes));
        result.putExtra(Intent.EXTRA_SHORTCUT_INTENT, intent);
        result.putExtra("duplicate", false);
        activity.setResult(Activity.RESULT_OK, result);
    }

    @Override
    public void finish() {
        // finish is reached from the back key, from onStop and from the create-shortcut path; this
        // guard makes super.finish and the disabled transition run only once.
        if (!finishing) {
            finishing = true;
            super.finish();
            TransitionUtil.disableActivityTransition(AShortcutBoost.this);
        }
    }

    private void setupWindowFlags() {
        // API 21 and up draws transparent system bars with the layout extended behind them; API 19
        // and 20 use the translucent bar flags instead; below 19 nothing is changed, which
        // configureLayout allows for by shifting the bounds.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            getWindow().setNavigationBarColor(Color.TRANSPARENT);
            getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            );
        } else if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
    }

    private void findViews() {
        boostIcon = (ImageView) findViewById(R.id.iv);
        shortcutButton = (ImageView) findViewById(R.id.ib);

        // The button background comes from ColorManager, so it follows the current theme.
        ViewMarginsUtil.setBackground(shortcutButton, ColorManager.getInstance().getDrawable(R.drawable.l6));

        circleIcon = (ImageView) findViewById(R.id.id);
        circleIcon.setImageResource(R.drawable.m1);
        closeIcon  = (ImageView) findViewById(R.id.i9);
        container = (RelativeLayout) findViewById(R.id.os);
        titleText = (TextView)findViewById(R.id.tr);
        subtitleText = (TextView)findViewById(R.id.ts);

        titleText.setTextColor(ColorManager.getInstance().getColor(R.color.ct));
        subtitleText.setTextColor(ColorManager.getInstance().getColor(R.color.cu));

        resultIcon = (ImageView) findViewById(R.id.i5);
        shortcutButton.setOnClickListener(new ShortcutBoostClickListener(this));
        // The button starts non-clickable, so its listener gets no taps until it is made clickable
        // again.
        shortcutButton.setClickable(false);
    }

    private void loadAnimations() {
        showAnim = AnimationUtils.loadAnimation(this, R.anim.s);
        hideAnim = AnimationUtils.loadAnimation(this, R.anim.q);
    }

    /**
     * Places the overlay over the tapped icon and returns true when source bounds exist, or
     * centres the container and returns false. Example: frame width 1080, bounds 800..1000 and
     * iconSize 140 give threshold 540-100=440, so the right branch runs; padding (200-140)/2=30,
     * margin 26, right padding (1080-1000)+30=110, top padding top+26.
     */
    private Boolean configureLayout() {
        /** set shortcut icon size */
        dm = getResources().getDisplayMetrics();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);

        iconSize = ViewMarginsUtil.dpToPx(getContext(), 70);
        iconMaxWidth = 3 * iconSize;
        if (iconMaxWidth > (dm.widthPixels / 2) + iconSize) {
            iconMaxWidth = (dm.widthPixels / 2) + iconSize - 5;
        }

        /** set shortcut button position */
        sourceBounds = getSourceBounds();
        if (sourceBounds != null) {
            // Below API 19 setupWindowFlags leaves the status bar in place, so the content starts
            // under it and the bounds are moved up by its height to match.
            if (Build.VERSION.SDK_INT < 19) {
                int shiftY = getStatusBarHeight(getContext());
                sourceBounds.top -= shiftY; // Y
                sourceBounds.bottom -= shiftY; // Y
            }

            int padding = ((sourceBounds.width() - iconSize) / 2);
            int margin = ((sourceBounds.width() - iconSize) / 2) - 4;

            // adjust the margin for one specific screen configuration
            if (213 == dm.densityDpi && 800 == frame.width() && 1205 == frame.height()) {
                margin -= 10;
            }

            if (sourceBounds.left >= (frame.width() / 2) - (sourceBounds.width() / 2) ) {
                /** set button size and position */
                RelativeLayout.LayoutParams clpIcon = new RelativeLayout.LayoutParams(iconSize, iconSize);
                // -1 is RelativeLayout.TRUE; the one params object is shared by all three icons,
                // so they stack at the right edge at the same size.
                clpIcon.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
                circleIcon.setLayoutParams(clpIcon);
                boostIcon.setLayoutParams(clpIcon);
                closeIcon.setLayoutParams(clpIcon);

                RelativeLayout.LayoutParams lpContainer = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewMarginsUtil.dipToPx(getContext(), 60.0F));
                lpContainer.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,-1);
                lpContainer.topMargin = ViewMarginsUtil.dipToPx(getContext(), 5.0F);
                lpContainer.rightMargin = ViewMarginsUtil.dipToPx(getContext(), 5.0F);
                shortcutButton.setLayoutParams(lpContainer);

                /** set container position to make it to be clicked */
                container.setPadding(
                        0,
                        sourceBounds.top + margin,
                        (frame.width() - sourceBounds.right) + padding,
                        0);

                return true;
            } else {
                /** set button size and position */
                RelativeLayout.LayoutParams lpContainer = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewMarginsUtil.dipToPx(getContext(), 60.0F));
                // Left half: the button hugs the left edge, and the container's left padding is
                // bounds.left plus padding, e.g. 100+30=130 for bounds 100..300.
                lpContainer.addRule(RelativeLayout.ALIGN_PARENT_LEFT,-1);
                lpContainer.topMargin = ViewMarginsUtil.dipToPx(getContext(), 5.0F);
                lpContainer.leftMargin = ViewMarginsUtil.dipToPx(getContext(), 5.0F);
                shortcutButton.setLayoutParams(lpContainer);

                /** set container position to make it to be clicked */
                container.setPadding(sourceBounds.left + padding, sourceBounds.top + margin, 0, 0);
            }
            return true;
        } else {
            // No source bounds: the container is centred; with a 1080-pixel screen and iconSize
            // 210 the left margin is (1080-210)/2=435.
            FrameLayout.LayoutParams lpContainer = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lpContainer.leftMargin = ( ScreenUtil.getWidth(getThisActivity()) - iconSize ) / 2 ;
            lpContainer.topMargin =  ( ScreenUtil.getHeight(getThisActivity()) - iconSize ) / 2  ;
            container.setLayoutParams(lpContainer);
        }

        return false;
    }

    /**
     * Returns the application context, which this activity uses for preferences, event tracking
     * and dip conversions.
     */
    @Override
    public Context getContext() {
        return this.getApplicationContext();
    }

    /**
     * Calls Intent.getSourceBounds through reflection. It returns null below API 7, with no
     * intent, when the lookup or call throws, or when the intent carries no bounds.
     */
    @TargetApi(Build.VERSION_CODES.ECLAIR_MR1)
    private Rect getSourceBounds() {
        if (Build.VERSION.SDK_INT < 7) {
            return null;
        }

        Intent intent = getIntent();
        if (intent == null) {
            return null;
        }

        Method getSourceBoundMethod = null;
        try {
            getSourceBoundMethod = intent.getClass().getMethod("getSourceBounds");
        } catch (Exception e) {
            // ignore it.
        }

        if (getSourceBoundMethod == null) {
            return null;
        }

        Rect source = null;
        try {
            source = (Rect) getSourceBoundMethod.invoke(intent);
        } catch (Exception e) {
            // ignore e
        }

        return source;
    }

    /**
     * Reads the status_bar_height id from the platform's internal dimension class by reflection,
     * parses it from the field's string form and resolves it to pixels; any failure prints the
     * stack trace and returns 0, so no shift is applied.
     */
    public static int getStatusBarHeight(Context context) {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int dimenId = 0;
        int statusBarHeight = 0;

        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            dimenId = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(dimenId);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }


    /**
     * Scales the circle from 1.0 to 0.8 about its centre over 300 ms; fillAfter keeps it shrunk,
     * and BoostAnimationListener gets the animation callbacks. The close and boost icons are
     * hidden at once.
     */
    final void animateShrink() {
        /** Shrink shortcut icon animation */
        ScaleAnimation scaleAnim = new ScaleAnimation(
                1.0f, 0.8f, 1.0f, 0.8f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnim.setDuration(300L);
        scaleAnim.setFillAfter(true);
        scaleAnim.setAnimationListener(new BoostAnimationListener(this));
        circleIcon.startAnimation(scaleAnim);
        closeIcon.setVisibility(View.INVISIBLE);
        boostIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * A cancelled Timer cannot take new tasks, so the old one is cancelled and replaced under
     * timerLock. BoostTimerTask then runs every 15 ms from now on the timer's own thread.
     */
    final void startProgressTimer() {
        /** Replace shortcut icon with boosting progress */
        shortcutButton.setVisibility(View.VISIBLE);
        synchronized (timerLock) {
            timer.cancel();
            timer = new Timer();
            timer.scheduleAtFixedRate(new BoostTimerTask(this), 0L, 15L);
        }
    }

    final void showCircle() {
        /** rotate and disappear */
        boostIcon.setVisibility(View.VISIBLE);
        boostIcon.startAnimation(hideAnim);
        // The listener goes on the shared hideAnim loaded in loadAnimations.
        hideAnim.setAnimationListener(new CircleAnimationListener(this));
    }

    final void updateResultText() {
        String sizeStrLeft = "";
        long memReleased = boostTask.totalSize;

        // The released size is added to the lifetime total before display, even when it is 0 or
        // recentlyBoosted is set.
        AppPrefs.addTotalCleaned(getContext(), memReleased);

        // A zero size, or a boost run within the last minute, shows the fallback text pair instead of
        // a formatted size.
        if(recentlyBoosted || 0 == memReleased) {
            titleText.setText(R.string.p6);
            subtitleText.setText(R.string.pa);
        } else {
            // The formatted size is put into R.string.p5, and highlightText colours that same
            // substring.
            sizeStrLeft = Formatter.formatFileSize(getContext(), memReleased);
            String title = getString(R.string.p5, sizeStrLeft);
            titleText.setText(highlightText(title, sizeStrLeft, getResources().getColor(R.color.gy)));
            subtitleText.setText(R.string.p7);
        }

        RelativeLayout.LayoutParams lpTitle    = new RelativeLayout.LayoutParams (
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams lpIcon     = new RelativeLayout.LayoutParams (
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RelativeLayout.LayoutParams lpSubtitle = new RelativeLayout.LayoutParams (
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        titleText.setHeight(iconSize);
        subtitleText.setHeight(iconSize);

        int padding = ViewMarginsUtil.dipToPx(getContext(), 5.0F);

        // Same side test as configureLayout: for a right-side icon the text sits left of the
        // circle and is right-aligned, otherwise it sits right of it and is left-aligned.
        if (sourceBounds != null && sourceBounds.left >= (frame.width()/2) - (sourceBounds.width()/2)) {
            lpIcon.addRule(RelativeLayout.ALIGN_LEFT, R.id.ib);
            lpIcon.leftMargin = ViewMarginsUtil.dipToPx(getContext(), 5.0F);
            resultIcon.setImageResource(R.drawable.im);

            lpTitle.addRule(RelativeLayout.LEFT_OF, R.id.id);
            lpTitle.addRule(RelativeLayout.ALIGN_LEFT, R.id.ib);
            // The negative margin lets the text reach 5 dip past its anchor.
            lpTitle.rightMargin = -padding;
            lpTitle.leftMargin =  ViewMarginsUtil.dipToPx(getContext(), 28.0F);

            lpSubtitle.addRule(RelativeLayout.LEFT_OF, R.id.id);
            lpSubtitle.addRule(RelativeLayout.ALIGN_LEFT, R.id.ib);
            lpSubtitle.rightMargin = -padding;
            lpSubtitle.leftMargin =  ViewMarginsUtil.dipToPx(getContext(), 28.0F);

            titleText.setGravity(Gravity.RIGHT);
            subtitleText.setGravity(Gravity.RIGHT);
        } else {
            lpIcon.addRule(RelativeLayout.ALIGN_RIGHT, R.id.ib);
            lpIcon.rightMargin = ViewMarginsUtil.dipToPx(getContext(), 5.0F);
            resultIcon.setImageResource(R.drawable.in);

            lpTitle.addRule(RelativeLayout.RIGHT_OF, R.id.id);
            lpTitle.addRule(RelativeLayout.ALIGN_RIGHT, R.id.ib);

            lpSubtitle.addRule(RelativeLayout.ALIGN_RIGHT, R.id.ib);
            lpSubtitle.addRule(RelativeLayout.RIGHT_OF, R.id.id);

            lpTitle.leftMargin = -padding;
            lpTitle.rightMargin = ViewMarginsUtil.dipToPx(getContext(), 28.0F);

            lpSubtitle.leftMargin = -padding;
            lpSubtitle.rightMargin = ViewMarginsUtil.dipToPx(getContext(), 28.0F);

            titleText.setGravity(Gravity.LEFT);
            subtitleText.setGravity(Gravity.LEFT);
        }

        lpTitle.topMargin = ViewMarginsUtil.dipToPx(getContext(), 15.0F);
        titleText.setLayoutParams(lpTitle);
        // TOP is added to the side gravity; the subtitle copies the title's combined gravity
        // rather than setting its own.
        titleText.setGravity(titleText.getGravity() | Gravity.TOP);
        titleText.setLines(1);
        titleText.setVisibility(View.VISIBLE);
        lpSubtitle.topMargin = ViewMarginsUtil.dipToPx(getContext(), 35.0F);
        subtitleText.setGravity(titleText.getGravity() | Gravity.TOP);
        subtitleText.setLayoutParams(lpSubtitle);
        subtitleText.setLines(1);
        subtitleText.setVisibility(View.VISIBLE);

        lpIcon.topMargin = ViewMarginsUtil.dipToPx(getContext(), 22.0F);
        resultIcon.setLayoutParams(lpIcon);
        resultIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Colors the first occurrence of sub within the text
     * @param text the full text
     * @param sub the part to color
     * @param color the color of the part
     * @return the styled text, or null for empty text
     */
    private SpannableStringBuilder highlightText(String text, String sub, int color) {
        if (null == text || 0 == text.length())
            return null;

        SpannableStringBuilder numSSB = new SpannableStringBuilder(text);
        ForegroundColorSpan foreColorSpan = null;
        int startPos = text.indexOf(sub);
        int endPos = startPos + sub.length();
        foreColorSpan = new ForegroundColorSpan(color);
        numSSB.setSpan(foreColorSpan, startPos, endPos, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return numSSB;
    }

    /**
     * Fades over 500 ms; fillAfter keeps the final alpha, and the listener is attached only when
     * given.
     */
    private void fadeView(View view, boolean isFadeIn, Animation.AnimationListener listener) {
        /** Fade in/out animation */
        AlphaAnimation animFade = null;
        if (isFadeIn) {
            animFade = new AlphaAnimation(0.0f, 1.0f);
        } else {
            animFade = new AlphaAnimation(1.0f, 0.0f);
        }
        animFade.setDuration(500L);
        animFade.setFillAfter(true);
        if (null != listener) {
            animFade.setAnimationListener(listener);
        }
        view.startAnimation(animFade);
    }

    /**
     * Touch back on the phone to close the shortcut Activity
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the overlay directly and consumes the key.
        if(KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            TransitionUtil.disableActivityTransition(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStop() {
        // Leaving the screen by any route hides the overlay and ends the activity, so the boost
        // never resumes later.
        super.onStop();
        container.setVisibility(View.GONE);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled under timerLock before teardown, so no timer tasks run after
        // destruction.
        synchronized (timerLock) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Used by configureLayout to measure the screen through ScreenUtil.
     */
    protected AShortcutBoost getThisActivity() {
        return this;
    }
}
