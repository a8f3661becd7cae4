/*
 * Builds home-screen shortcuts in two ways: createShortcut asks the launcher to pin one by itself,
 * and addShortcut returns one as the activity result of a launcher's shortcut picker. Both put the
 * launch intent, the name and a no-duplicate flag into an intent through shortcutExtras. They
 * differ in how the icon travels and in who receives the intent.
 */
package util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.os.Build;

import base.util.ViewMarginsUtil;

/**
 * Home-screen shortcuts to screens of this app.
 */
public class ShortcutUtil {
	private static final String ACTION_INSTALL_SHORTCUT = "com.android.launcher.action.INSTALL_SHORTCUT";

	/**
	 * Asks the launcher to pin a shortcut that opens target. From API 26 this goes through
	 * ShortcutManager (the launcher lets the user confirm), before that through the install
	 * broadcast.
	 */
	public static void createShortcut(Context context, int nameRes, int iconRes, Class<?> target) {
		// ACTION_MAIN with an explicit class, so the shortcut opens target directly.
		Intent launch = new Intent(context, target).setAction(Intent.ACTION_MAIN);
		String name = context.getString(nameRes);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			ShortcutManager manager = context.getSystemService(ShortcutManager.class);
			if (manager != null && manager.isRequestPinShortcutSupported()) {
				// The shortcut id is the target's class name, so asking again for the same target
				// reuses that id.
				manager.requestPinShortcut(new ShortcutInfo.Builder(context, target.getName())
						.setShortLabel(name)
						.setIcon(Icon.createWithResource(context, iconRes))
						.setIntent(launch)
						.build(), null);
			}
			// From API 26 the broadcast is never sent; where pinning is unsupported, nothing
			// happens at all.
			return;
		}
		Intent install = shortcutExtras(launch, name).setAction(ACTION_INSTALL_SHORTCUT);
		// The icon goes as a resource reference for the launcher to load, not as a bitmap.
		install.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, iconRes));
		context.sendBroadcast(install);
	}

	/**
	 * Answers the launcher's shortcut picker (ACTION_CREATE_SHORTCUT): the chosen shortcut opens
	 * targetClassName of iconPackage.
	 */
	public static void addShortcut(Activity activity, Bitmap icon, String name, String iconPackage, String targetClassName) {
		Intent launch = new Intent(Intent.ACTION_MAIN).setClassName(iconPackage, targetClassName);
		Intent result = shortcutExtras(launch, name);
		result.putExtra(Intent.EXTRA_SHORTCUT_ICON, icon);
		activity.setResult(Activity.RESULT_OK, result);
	}

	/**
	 * Scales the icon to a square of sizeDp.
	 */
	public static Bitmap resizeIcon(Context context, Bitmap icon, int sizeDp) {
		// 48 dp at density 3 gives a 144 px square, scaled with filtering.
		int size = ViewMarginsUtil.dpToPx(context, sizeDp);
		return Bitmap.createScaledBitmap(icon, size, size, true);
	}

	private static Intent shortcutExtras(Intent launch, String name) {
		Intent intent = new Intent();
		intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launch);
		intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
		intent.putExtra("duplicate", false);
		return intent;
	}
}
