/*
 * Supplies the three pages of the whitelist screen, WhitelistUserFragment, SystemWhitelistFragment
 * and FIgnorelist, along with their titles. Each page that instantiateItem returns is registered
 * with the screen's scroll helper as a Refreshable, which is how scrolling reaches the pages.
 */
package lanbetra.toolbox.full.whitelist;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import base.util.ui.pager.BaseFragmentPagerAdapter;

import clean.booster.phone.R;

import lanbetra.view.Refreshable;

class WhitelistPagerAdapter extends BaseFragmentPagerAdapter {
	final AWhitelist2 whitelist;

	public WhitelistPagerAdapter(AWhitelist2 whitelist, FragmentManager fragmentmanager,
                                 ViewPager viewpager) {
		super(fragmentmanager, viewpager);
		this.whitelist = whitelist;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment)super.instantiateItem(container, position);
		// The cast throws ClassCastException for any page that does not implement Refreshable, so
		// every fragment from getItem must implement it.
		whitelist.scrollHelper.addRefreshable((Refreshable)fragment);
		return fragment;
	}

	@Override
	public Fragment getItem(int position) {
		switch (position) {
			case 0:
				return new WhitelistUserFragment();

			case 1:
				return new SystemWhitelistFragment();

			case 2:
				return new FIgnorelist();
		}
		// Positions outside 0..2 return null, so this switch must stay in step with getCount.
		return null;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		// Page 0 is titled with string e2, page 1 with s2 and the ignore list with wl_ignore_list.
		if (position == 2)
			return whitelist.getString(R.string.wl_ignore_list);
		return position != 0 ? whitelist.getString(R.string.s2)
				: whitelist.getString(R.string.e2);
	}

	@Override
	public int getCount() {
		return 3;
	}
}
