/*
 * Holds one app entry for the boost list: package name, display label, a package URI string, pid,
 * the memory size read for that pid, and a checked flag. fromObject accepts four process or app
 * types. Each branch hands a pid and package name to the main constructor, which looks up the
 * label and reads the memory size straight away.
 */
package lanbetra.toolbox.full.boost;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import base.util.PackageUtil;
import lanbetra.toolbox.full.command.AndroidAppProcess;
import util.os.hardware.HardwareInfo;

public class AppProcessItem {
    public String packageName;
    public String label;
    public long memorySize;
    /**
     * New items start checked, so AppKillTask stops each one unless the user unchecks it.
     */
    public boolean checked = true;
    public int pid;
    public String packageUri;
    public Context context;

    public static AppProcessItem fromObject(Context context, Object object) {
        AppProcessItem item = null;
        if (object instanceof ActivityManager.RunningAppProcessInfo) {
            ActivityManager.RunningAppProcessInfo processInfo = (ActivityManager.RunningAppProcessInfo) object;
            // When a process hosts several packages, only the first package in pkgList names the
            // item.
            item = new AppProcessItem(context, processInfo.pid, processInfo.pkgList[0]);
        } else if (object instanceof AndroidAppProcess) {
            AndroidAppProcess process = (AndroidAppProcess) object;
            item = new AppProcessItem(context, process.pid, process.getPackageName());
        } else if (object instanceof ActivityManager.RunningServiceInfo) {
            ActivityManager.RunningServiceInfo serviceInfo = (ActivityManager.RunningServiceInfo) object;
            item = new AppProcessItem(context, serviceInfo.pid, serviceInfo.service.getPackageName());
        } else if (object instanceof ApplicationInfo) {
            ApplicationInfo appInfo = (ApplicationInfo) object;
            // An installed app here has no running process, so pid 0 is passed and the memory
            // lookup runs for pid 0.
            item = new AppProcessItem(context, 0, appInfo.packageName);
        } else {
            String processInfoName = ActivityManager.RunningAppProcessInfo.class.getSimpleName();
            String appProcessName = AndroidAppProcess.class.getSimpleName();
            // A null object also lands here, because instanceof is false for null.
            throw new IllegalArgumentException("Argument object is neither " + processInfoName + " or " + appProcessName);
        }
        return item;
    }

    private Context getContext() {
        return context;
    }

    private void loadMemorySize() {
        this.memorySize = HardwareInfo.getProcessMemory(getContext(), pid);
    }

    public String getPackageName() {
        return packageName;
    }

    public String getLabel() {
        return label;
    }

    public long getMemorySize() {
        return memorySize;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void toggleChecked() {
        setChecked(!checked);
    }

    public AppProcessItem(Context context, ActivityManager.RunningAppProcessInfo appProcessInfo) {
        this(context, appProcessInfo.pid, appProcessInfo.pkgList[0]);
    }


    /**
     * Both lookups and the memory read run inside the constructor, so building a list of n items
     * costs n package lookups and n memory reads on the calling thread.
     */
    public AppProcessItem(Context context, int pid, String packageName) {
        this.context = context;
        this.pid = pid;
        this.packageName = packageName;
        // ProcessListAdapter passes this string to the fragment's loadImage as the key for the
        // row's icon.
        packageUri = "package://" + packageName;
        ApplicationInfo info = PackageUtil.getApplicationInfo(getContext(), packageName);
        label = PackageUtil.getAppLabel(getContext(), info);
        // If the label lookup gives null or an empty string, the package name is shown instead.
        if (TextUtils.isEmpty(label)) {
            label = packageName;
        }
        // loadMemorySize reads context and pid, so it must stay after their assignment above.
        loadMemorySize();
    }

    public AppProcessItem(Context context, ApplicationInfo appInfo) {
        this(context, 0, appInfo.packageName);
    }
}
