/*
 * Callback that receives the ignore items passed when the whitelist changes.
 */
package lanbetra.toolbox.full.whitelist;

import java.util.ArrayList;

public interface WhitelistListener {
	void onChanged(ArrayList<IgnoreItem> ignoreItems);
}
