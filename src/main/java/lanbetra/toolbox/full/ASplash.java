/*
 * Launch screen that, in onCreate, may cover itself with a cached native ad, refreshes the ad
 * cache, stores any deep-link and notification extras from the starting intent, and posts
 * progressTask to the handler. initProgress performs one setup step per progress value and, from
 * 52 on, either leaves a visible ad in place or calls launchMain. The adShowing flag, set only by
 * showSplashAd, is the shared state that decides whether the splash hands off at that point.
 * launchMain opens the deep link or the main screen and then finishes. finish cancels pending
 * handler work and detaches the listeners from the three ad managers.
 */
package lanbetra.toolbox.full;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import base.util.AppPrefs;
import base.util.LogUtil;
import base.util.PackageUtil;
import base.util.Preferences;
import base.util.intent.IntentHelper;
import base.util.ui.track.BaseTrackActivity;

import analytics.EventTracker;

import clean.booster.phone.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import core.ui.view.ViewReleaser;

import lanbetra.luckad.ad.AdManagerCore;
import lanbetra.luckad.ad.admob.AdmobAdManager;
import lanbetra.luckad.ad.admob.CachedNativeAd;
import lanbetra.luckad.ad.admob.ExitNativeAdManager;
import lanbetra.luckad.ad.admob.ScreenOneNativeAdManager;
import lanbetra.toolbox.full.clean.AClean;
import lanbetra.toolbox.full.home.AMain2;
import lanbetra.toolbox.full.whitelist.WhitelistDatabaseHelper;

import java.util.List;
import java.util.Locale;

public class ASplash extends BaseTrackActivity {
    public static final String TAG = "ASplash";

    private RelativeLayout adContainer;

    private String deepLinkUrl;
    private TextView skipButton;

    private String notificationType;
    /**
     * True from the moment showSplashAd commits to an ad and reset to false if that setup throws;
     * initProgress reads it so that a visible ad is not replaced by the main screen.
     */
    private boolean adShowing;
    ImageView adImage;
    int nextProgress;
    LinearLayout loadingLayout;

    /**
     * Set to null by finish, so each use here checks it for null first.
     */
    Handler handler = new Handler();
    boolean ready = true;

    /**
     * Runs at most one init step for each progress value; values without a case do nothing here.
     * From 52 upward the splash ends: a cached Admob ad is shown if there is one, otherwise, or
     * when it does not show, launchMain runs. While an ad is already showing, this method leaves
     * the screen alone.
     */
    void initProgress(final int progress) {
        LogUtil.logError("kai","onInitProgress - progress = "+progress);
        switch (progress) {

            case 5:
                try {
                    // Runs only on first start. The flag is cleared before the shortcut is
                    // created, so a failure in createShortcut still counts the first start as
                    // done. The current time is also stored under key_full_ad_time, and any
                    // exception is printed and the step skipped.
                    if (AppPrefs.isFirstStart(getContext())) {
                        AppPrefs.setFirstStart(getContext(), false);
                        AppPrefs.putLong2(getContext(), "key_full_ad_time", System.currentTimeMillis());
                        util.ShortcutUtil.createShortcut(getContext(), R.string.c6, R.drawable.kv, AShortcutClean.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 6:
                try {
                    String country = Locale.getDefault().getCountry();
                    String languageCode = Locale.getDefault().getLanguage();
                    // For an English locale in the US this builds en-US.html, language first and
                    // country second. An empty country gives a name such as en-.html.
                    String fileName = languageCode + "-" + country + ".html";
                    new AdLanguageLoadTask(getContext(), fileName).executeTask();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 7:
                // Unlike cases 5 and 6, this step is not inside a try block, so an exception here
                // propagates out of initProgress. The file name is country and then version code,
                // e.g. US-120.html for version code 120.
                String country = Locale.getDefault().getCountry();
                String fileName = country + "-" + PackageUtil.getCurrentVersionCode(getContext()) + ".html";
                new UpdateLoadTask(getContext(), fileName).executeTask();

                UpdateServiceTask updateService = new UpdateServiceTask(getContext());
                updateService.executeTask();
                break;
            case 9:
                AClean.setCleanFlag(false);
                break;
            case 10:
                WhitelistDatabaseHelper.getInstance(getContext()).closeQuietly();
                break;
            case 11:
                // Pro users skip the ad check; the ad core is told the app is pro instead.
                if (!AppPrefs.isProVersion(getContext())) {
                    AdManagerCore.getInstance(getContext()).checkAd();
                } else {
                    AdManagerCore.getInstance(getContext()).setPro(true);
                }
                break;
            case 12:
                ((App)App.getInstance()).initState=0;
                break;
            default:
                break;
        }
        // From 52 on, the adShowing check comes first, so a splash ad that is already up is never
        // replaced by the main screen from here.
        if (progress >= 52) {
            if (adShowing) {
                return;
            }
             // Only the Admob cache is checked here, while showSplashAd also accepts ScreenOne
             // ads. showSplashAd can still decline or fail and leave adShowing false, in which
             // case launchMain runs next.
             if(AdmobAdManager.getInstance(getContext()).hasCachedAds()){
                 showSplashAd();
             }
             if(!adShowing){
                 launchMain();
             }
        }
    }

    final void launchMain() {
        // A deep link passed in the tc_url extra takes priority over the main screen.
        if (!TextUtils.isEmpty(deepLinkUrl)) {
            openDeepLink();
        } else {
            Intent intent = new Intent(getContext(), AMain2.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
        // The splash finishes right after starting the next screen so it does not stay behind it.
        // loadingLayout is assigned only in showSplashAd, and the release runs inside a try block
        // so any failure there is only printed.
        finish();

        try {
            ViewReleaser.release(loadingLayout);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void openDeepLink() {
        try {
            // The update link opens this app's Play Store page; if openInPlayStore returns false,
            // the main screen is started instead.
            if (deepLinkUrl.equals("tc://clean.booster.phone/maction/update")) {
                if (!IntentHelper.openInPlayStore(getContext(), "https://play.google.com/store/apps/details?id=" + this.getPackageName())) {
                    Intent intent = new Intent(getContext(), AMain2.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
            } else {
                // Any other link is routed by ARouter using only the URI path, so the scheme, host
                // and query are not passed on.
                Uri uri = Uri.parse(deepLinkUrl);
                ARouter.getInstance().build(uri.getPath()).navigation(getContext());
            }
            // Cleared only when routing did not throw. Any Throwable is printed, and launchMain
            // still finishes the splash afterwards.
            deepLinkUrl = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Removing every callback and message drops a pending progressTask, and setting the
        // handler to null stops the null-checked post in onCreate from queuing it again.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        // Listeners on the ad managers obtained through getInstance are dropped here so they no
        // longer point at this activity. The skip button and ad container also lose their
        // references.
        ExitNativeAdManager.getInstance(getContext()).setListener(null);
        AdmobAdManager.getInstance(getContext()).setListener(null);
        ScreenOneNativeAdManager.getInstance(getContext()).setListener(null);
        if (skipButton != null) {
            skipButton.setOnClickListener(null);
        }
        if (adContainer != null) {
            adContainer.removeAllViews();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before loadAds, so it can only use ads cached by an earlier load. With no cached
        // ad, no layout is set here.
        showSplashAd();

        // Expired ads are dropped before a new load refills the cache that initProgress checks
        // with hasCachedAds.
        AdmobAdManager.getInstance(getContext()).removeExpiredAds();
        AdmobAdManager.getInstance(getContext()).loadAds();
       util.AppSetup.init(getContext());

        Preferences.putBoolean2(getContext(), "is_result_banner_ad_show", true);
        Intent intent = getIntent();
        if (intent != null && intent.getStringExtra("tc_url") != null) {
            deepLinkUrl = intent.getStringExtra("tc_url");
        }

        if (intent != null && intent.getStringExtra("notification_type") != null) {
            notificationType = intent.getStringExtra("notification_type");
        }


        if (handler != null) {
            // Starts progressTask, which was built with a reference to this activity.
            handler.post(progressTask);
        }
        EventTracker.sendClickEvent(getContext(), "V1_Home_Splash");
    }

    /**
     * Shows an ad only when key_is_show_splash_ad is available and either manager has a cached ad.
     * Otherwise no layout is set and adShowing stays false. Any exception is swallowed and clears
     * adShowing.
     */
    private void showSplashAd() {
        try {
            if (AppPrefs.isAvailable(getContext(),"key_is_show_splash_ad") ) {
                EventTracker.sendClickEvent(getContext(), "v1_start_pageshow");

                if (AdmobAdManager.getInstance(getContext()).hasCachedAds()||ScreenOneNativeAdManager.getInstance(getContext()).hasCachedAds()) {
                    adShowing = true;
                    // The key is stamped with the current time as soon as an ad is about to show,
                    // before any view work that might throw.
                    AppPrefs.putLong2(getContext(),"key_is_show_splash_ad",System.currentTimeMillis());
                    setContentView(R.layout.gg);
                    adImage=(ImageView)findViewById(R.id.a7);
                    adContainer = (RelativeLayout) findViewById(R.id.ae);
                    View stub = findViewById(R.id.bp);
                    loadingLayout=(LinearLayout)findViewById(R.id.qk);
                    findViewById(R.id.iz).setOnClickListener(
                            new SplashClickHandler(this));

                    // The Admob cache is preferred, and ScreenOne supplies the ad only when
                    // Admob's nextAd returns null. Each source gets its own listener on its
                    // manager and its own tracking event.
                    CachedNativeAd cachedAd = AdmobAdManager.getInstance(getContext()).nextAd();

                    if(cachedAd ==null ){
                        cachedAd = ScreenOneNativeAdManager.getInstance(getContext()).nextAd();
                        ScreenOneNativeAdManager.getInstance(getContext()).setListener(new SplashBoostAdListener(this));
                        EventTracker.sendClickEvent(getContext(), "v1_start_UBshow");
                    }else{
                        AdmobAdManager.getInstance(getContext()).setListener(new SplashAdClickListener(this));
                        EventTracker.sendClickEvent(getContext(), "v1_start_adshow");
                    }
                    UnifiedNativeAd ad=cachedAd.getNativeAd();


                    List<NativeAd.Image> images=ad.getImages();
                    // The first ad image is used only if its drawable has a constant state, and
                    // newDrawable gives the ImageView its own instance from that state. Otherwise
                    // a solid background color and the loading layout are shown.
                    if(images!=null&&images.size()>0&&images.get(0).getDrawable().getConstantState()!=null){
                        Drawable d=images.get(0).getDrawable();
                        adImage.setImageDrawable(d.getConstantState().newDrawable());
                        adImage.getViewTreeObserver().addOnGlobalLayoutListener(
                                new SplashImageLayoutListener(this));
                    }else{
                        stub.setBackgroundColor(getResources().getColor(R.color.cz));
                        loadingLayout.setVisibility(View.VISIBLE);

                    }

                    // The ad view is inflated without a parent, and its skip button is wired
                    // before inflateAdWithMedia fills the view from the ad. The container is
                    // emptied so that this view alone fills it at full size.
                    UnifiedNativeAdView adView =(UnifiedNativeAdView) LayoutInflater.from(getContext()).inflate(R.layout.dk, null);
                    skipButton = (TextView) adView.findViewById(R.id.aq);
                    skipButton.setText(R.string.m6);

                    skipButton.setOnClickListener(new SplashSkipListener(this));

                    AdmobAdManager.getInstance(getContext()).inflateAdWithMedia(ad, adView);
                    adContainer.removeAllViews();

                    RelativeLayout.LayoutParams adParams = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                    adContainer.addView(adView, adParams);
                }
            }
        } catch (Exception e) {
            // Any failure during ad setup clears adShowing, so initProgress falls back to
            // launchMain.
            adShowing = false;
            e.printStackTrace();
        }
    }

    private Runnable progressTask = new SplashProgressRunnable(this);


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public boolean isTrackEnabled() {
        return true;
    }

    @Override
    public String getPageName() {
        return "v6_splash";
    }

    @Override
    protected Activity getActivity() {
        return this;
    }

    // Blocks the back key while the splash is showing.
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys other than back return false without calling super, so they are left unhandled
        // here.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

 }
