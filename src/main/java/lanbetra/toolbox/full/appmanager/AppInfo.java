/*
 * Holds the data for one installed app. Its constructor fills the record once, and the comparator,
 * adapter and click listener then read or change its public fields directly. The constructor also
 * turns firstInstallTime into installDate text, which the sorting and display code use.
 */
package lanbetra.toolbox.full.appmanager;

import base.util.format.FormatUtils;
import base.util.ui.listview.ChildItem;

public class AppInfo implements ChildItem {

    public String sizeText;
    public AppInfo(
    		     String packageName
    		   , String label
    		   , String versionName
               , int versionCode
               , String sourceDir
               , long codeSize
               , long cacheSize
               , String sizeText
               , String packageUri
               , long firstInstallTime
    ) {
        this.packageName = packageName;
        this.label = label;
        this.versionName = versionName;
        this.versionCode = versionCode;
        this.sourceDir = sourceDir;
        this.codeSize = codeSize;
        this.cacheSize = cacheSize;
        this.sizeText = sizeText;
        this.packageUri = packageUri;
        this.firstInstallTime = firstInstallTime;
        // The result is yyyy-MM-dd text, so string order follows date order. The comparator and
        // adapter treat any value starting with 1970 as an unknown date.
        this.installDate = FormatUtils.formatDate(firstInstallTime, "yyyy-MM-dd");
    }

	public String packageName;
    public String label;
    public String versionName;
    public int versionCode;
    /**
     * The constructor does not set dataDir, system or category, so they stay null or false unless
     * assigned directly.
     */
    public String dataDir;
    public String sourceDir;
    public long codeSize;
    public long cacheSize;
    public boolean selected;
    public boolean system;
    public String category;
    public String packageUri;
    public long firstInstallTime;
    public String installDate;
    
	@Override
	public long getId() {
		// The ID is the code size, so two apps of equal size report the same ID.
		return codeSize;
	}

	@Override
	public String getTitle() {
		return packageName;
	}
}
