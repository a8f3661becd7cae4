/*
 * An unchanging value that only code in its own package can build, here PluginLoader. The label is
 * whatever PackageUtil returned for that package.
 */
package base.util.plugin;

/**
 * One companion app: its package, the activity that opens it and its label.
 */
public class PluginItem {
	private final String packageName;
	private final String className;
	private final String label;

	PluginItem(String packageName, String className, String label) {
		this.packageName = packageName;
		this.className = className;
		this.label = label;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getClassName() {
		return className;
	}

	public String getLabel() {
		return label;
	}
}
