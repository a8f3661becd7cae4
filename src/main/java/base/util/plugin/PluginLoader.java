/*
 * Builds a fresh list on every getPlugins call, in the fixed order of the activity table. Each
 * label is looked up through PackageUtil with the stored context, so an app installed or removed
 * between calls shows up on the next call.
 */
package base.util.plugin;

import android.content.Context;

import base.util.PackageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The companion apps ("plugins") the widget screen offers, installed or not. A label is known only
 * for installed ones.
 */
public class PluginLoader {

	/** the activity each plugin opens with; its package is the part before the class name */
	private static final String[] PLUGIN_ACTIVITIES = {
			"lanbetra.toolbox.full.prokey.MainActivity",
			"com.lanbetra.applock_plug_in.Splash",
			"com.lanbetra.shortcuts_plug_in.MainActivity",
			"lanbetra.toolbox.full.plugin.timer.MainActivity",
			"com.lanbetra.voicesetting_plug_in.MainActivity",
			"com.lanbetra.senorbox_plug_in.AndroidSensorBoxActivity",
			"com.lanbetra.permissioncheck_plugn_in.MainActivity",
			"com.lanbetra.checkadd_plug_in.MainActivity",
			"com.lanbetra.light_plug_in.MainActivity",
			"com.lanbetra.compass_plug_in.CompassActivity",
			"com.lanbetra.barcodescan_plug_in.CaptureActivity",
			"com.lanbetra.gamebooster_plug_in.MainActivity",
			"com.lanbetra.quietnotification_plugin.MainActivity" };

	/**
	 * Used only to look up labels, and kept for the loader's whole life.
	 */
	private final Context context;

	public PluginLoader(Context context) {
		this.context = context;
	}

	public List<PluginItem> getPlugins() {
		List<PluginItem> plugins = new ArrayList<PluginItem>();
		for (String className : PLUGIN_ACTIVITIES) {
			// The package is everything before the last dot, so "a.b.MainActivity" gives "a.b".
			// Every entry needs a dot, or substring receives -1 and throws.
			String packageName = className.substring(0, className.lastIndexOf('.'));
			// Apps that are not installed are listed too; they differ only in the label returned
			// for them.
			plugins.add(new PluginItem(packageName, className, PackageUtil.getAppLabelByPackage(context, packageName)));
		}
		return plugins;
	}
}
