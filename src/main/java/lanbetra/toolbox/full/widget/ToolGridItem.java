/*
 * Holds one tool cell of the widget grid: a label and label resource, its class and package, and
 * an icon or the URI to load one from.
 */
package lanbetra.toolbox.full.widget;

import android.graphics.drawable.Drawable;

import lanbetra.toolbox.full.widget.box.BoxIconLoader;

/**
 * One of the app's own tools in the widget grid. Without an icon of its own it shows the tool's
 * icon, found by the class of the tool's screen.
 */
class ToolGridItem {
	final FWidgetTools tools;
	String iconUri;
	Drawable icon;
	int labelRes;
	private String label;
	private String className;
	String packageName;

	ToolGridItem(FWidgetTools fWidgetTools, String iconUri, Drawable icon, int labelRes, String label,
			String className, String packageName) {
		this.tools = fWidgetTools;
		this.iconUri = iconUri;
		// BoxIconLoader returns null for unknown classes, so icon can still be null here, and
		// ToolAdapter then loads iconUri.
		this.icon = icon != null ? icon : BoxIconLoader.loadIcon(fWidgetTools.getActivity(), className);
		this.labelRes = labelRes;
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
