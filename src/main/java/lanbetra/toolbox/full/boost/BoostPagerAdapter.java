/*
 * Supplies the boost screen's pager with a single page: a new BoostFragment at position 0.
 */
package lanbetra.toolbox.full.boost;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import base.util.ui.pager.BaseFragmentPagerAdapter;

class BoostPagerAdapter extends BaseFragmentPagerAdapter {

	final ABoost2 activity;

	public BoostPagerAdapter(ABoost2 activity, android.support.v4.app.FragmentManager fm, ViewPager pager) {

		super(fm, pager);

		this.activity = activity;
	}

	@Override
	public Fragment getFragment(int position) {

		// Any position other than 0 falls through and returns null. With a page count of 1, only
		// position 0 is expected.
		switch (position) {

			case 0:
				return new BoostFragment();

			default:

		}

		return null;
	}

	@Override
	public int getPageCount() {

		return 1;
	}
}
