/*
 * Holds one application row: package name, label, icon URI, checked flag and priority. The
 * constructors chain, so each one sets the fields of the shorter constructor first.
 */
package lanbetra.toolbox.full.whitelist;

/**
 * A class to hold the application data
 * 
 */
public class WhitelistUserEntry {
	
	final WhitelistUserFragment fragment;
	
	public String packageName;
	public String label;
	public String iconUri;
	public boolean checked;
	/**
	 * Stays 0 unless the five-argument constructor sets it.
	 */
	public int priority;
	
	
	public WhitelistUserEntry(WhitelistUserFragment whitelistUserFragment,String pack,String labl, boolean check, int prio) {
		this(whitelistUserFragment,pack,labl,check);
		priority = prio;
	}
	
	public WhitelistUserEntry(WhitelistUserFragment whitelistUserFragment,String pack,String labl, boolean check) {
		this(whitelistUserFragment,pack,labl);
		checked = check;
	}

	public WhitelistUserEntry(WhitelistUserFragment whitelistUserFragment,String pack,String labl) {
		fragment = whitelistUserFragment;
		packageName = pack;
		label = labl;
		iconUri= "package://"+packageName;
	}

	/**
	 * Returns the label unformatted.
	 */
	public String getLabel() {			
		return label;
	}
	
	public String getPackageName(){
		return packageName;
	}
	
}
