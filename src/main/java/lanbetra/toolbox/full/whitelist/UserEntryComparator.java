/*
 * Orders whitelist entries for WhitelistAdapter.sortEntries by comparing, through the default
 * locale's Collator, a checked-flag prefix followed by each label.
 */
package lanbetra.toolbox.full.whitelist;

import java.text.Collator;
import java.util.Comparator;

import util.StringUtil;

/**
 * Sort the package entries in: 1) whitelist status; 2) label
 * 
 */
class UserEntryComparator implements Comparator {
	
    final WhitelistAdapter adapter;
	
	UserEntryComparator(WhitelistAdapter whitelistAdapter){
		adapter = whitelistAdapter;
	}
	
	@Override
	public int compare(Object aObj, Object bObj) {
		WhitelistUserEntry a = (WhitelistUserEntry) aObj;
		WhitelistUserEntry b = (WhitelistUserEntry) bObj;
		return compareEntries(a,b);
	}

	/**
	 * Pattern for sorting: <check prefix><label>
	 */
	public int compareEntries(WhitelistUserEntry a, WhitelistUserEntry b){
		// Each prefix comes from the other entry's flag; when both flags match, the prefixes are
		// equal and the labels decide.
		String aCompStr = StringUtil.asString(b.checked)+a.getLabel();
		String bCompStr = StringUtil.asString(a.checked)+b.getLabel();
		return Collator.getInstance().compare(aCompStr, bCompStr);
	}
	
}
