/*
 * Variant of the user whitelist page that reports list type 1, its own page key, and that it is a
 * system list.
 */
package lanbetra.toolbox.full.whitelist;

public class SystemWhitelistFragment extends WhitelistUserFragment {
	public static final String TAG = "n";

	@Override
	public String getPageKey() {
		return "v6_boost_whitelist_system";
	}

	@Override
	protected int getListType() {
		return 1;
	}

	@Override
	public boolean isSystemList() {
		return true;
	}
}
