/*
 * Below API 21, attachBaseContext launches LoadResActivity and blocks until the loader process
 * writes a flag file, or until 60 s pass, and then installs MultiDex here. The loader process
 * itself is recognised by its ":mini" name suffix and skips this wait. It writes the flag through
 * onResourcesLoaded. The flag file name carries the version code, so each new version waits once
 * more. onCreate then installs the crash handler and registers the skin attribute handlers with
 * ColorManager and AttrFactory.
 */
package lanbetra.toolbox.full;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.support.multidex.MultiDex;

import base.android.app.BaseApplication;
import base.util.PackageUtil;
import base.util.Preferences;

import clean.booster.phone.R;

import com.manager.attr.AttrFactory;
import com.manager.loader.ColorManager;

import lanbetra.toolbox.full.crash.CrashHandler;
import lanbetra.toolbox.full.skin.CheckBoxDrawableAttr;
import lanbetra.toolbox.full.skin.IconicsBgColorAttr;
import lanbetra.toolbox.full.skin.IconicsColorAttr;
import lanbetra.toolbox.full.skin.ProgressBarDrawableAttr;
import lanbetra.toolbox.full.skin.ProgressWheelColorAttr;

import java.io.File;

/**
 * The application. Below API 21 the secondary dex files are installed by LoadResActivity in its own
 * process while this one waits.
 */
public class App extends BaseApplication {
    public int initState;
    public int boostedCount;
    public long boostedSize;

    /**
     * A static way to reach the application context from code that has no Context of its own.
     */
    public static Context getAppContext() {
        return getContext();
    }

    /**
     * Base address of the server that holds the ad config and the update notice.
     */
    public static String getConfigServer(Context context) {
        // A value saved under "key_config_server" wins; otherwise the default comes from the
        // start_config_server resource.
        return Preferences.getString2(context, "key_config_server", context.getString(R.string.start_config_server));
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // The loader process must not wait, since it is the one that creates the flag this loop
        // waits for.
        if (Build.VERSION.SDK_INT < 21 && !isLoaderProcess(base)) {
            Intent intent = new Intent(base, LoadResActivity.class);
            // NEW_TASK is needed because the activity is started from the application context, not
            // from an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            base.startActivity(intent);
            // The wait is capped. If the flag never appears, the loop checks about 300 times at
            // 200 ms and gives up after 60 s.
            long end = SystemClock.uptimeMillis() + 60000;
            while (!getLoadedFlag(base).exists() && SystemClock.uptimeMillis() < end) {
                SystemClock.sleep(200);
            }
            // MultiDex is installed whether the flag appeared or the wait timed out.
            MultiDex.install(this);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The previous default handler is passed in, so the CrashHandler can hand uncaught
        // exceptions on to it.
        new CrashHandler(this, Thread.getDefaultUncaughtExceptionHandler()).install();

        // ColorManager is set up before the attribute names are mapped to the classes that
        // recolour them.
        ColorManager.getInstance().init(this);
        AttrFactory.addSupportAttr("button", new CheckBoxDrawableAttr());
        AttrFactory.addSupportAttr("background", new IconicsBgColorAttr());
        AttrFactory.addSupportAttr("tint", new IconicsColorAttr());
        AttrFactory.addSupportAttr("indeterminateDrawable", new ProgressBarDrawableAttr());
        AttrFactory.addSupportAttr("matProg_barColor", new ProgressWheelColorAttr());
    }

    /**
     * Called by LoadResInitTask in the loader process once MultiDex is installed; the flag lets the
     * waiting main process go on.
     */
    public void onResourcesLoaded(Activity activity) {
        try {
            // If the file cannot be created, the error is only printed and the waiting process
            // runs to its 60 s cap.
            getLoadedFlag(activity).createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static File getLoadedFlag(Context context) {
        // The version code is part of the name, so a flag left by an older version does not
        // release a newer one.
        return new File(context.getFilesDir(), "res_loaded_" + PackageUtil.getCurrentVersionCode(context));
    }

    private static boolean isLoaderProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            // The list is searched for this process's own pid to learn its process name.
            if (info.pid == Process.myPid()) {
                return info.processName.endsWith(":mini");
            }
        }
        // A process not found in the list is treated as the main process, so it waits.
        return false;
    }
}
