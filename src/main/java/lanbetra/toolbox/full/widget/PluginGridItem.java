/*
 * Holds one plugin cell of the widget grid: its label, class and package, a kind code, and either
 * a ready icon or the URI to load one from.
 */
package lanbetra.toolbox.full.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * One installed plugin in the widget grid. Without a loaded icon the grid loads it from iconUri.
 */
class PluginGridItem {
	final FWidgetPlugins plugins;
	String iconUri;
	Drawable icon;
	int kind;
	private String label;
	private String className;
	String packageName;

	PluginGridItem(FWidgetPlugins fWidgetPlugins, String iconUri, Bitmap icon, int kind, String label,
			String className, String packageName) {
		this.plugins = fWidgetPlugins;
		this.iconUri = iconUri;
		// The bitmap is wrapped with the fragment's resources so it scales for the screen density;
		// a null bitmap leaves icon null.
		this.icon = icon != null ? new BitmapDrawable(fWidgetPlugins.getResources(), icon) : null;
		this.kind = kind;
		this.label = label;
		this.className = className;
		this.packageName = packageName;
	}

	public String getLabel() {
		return label;
	}

	public String getClassName() {
		return className;
	}
}
