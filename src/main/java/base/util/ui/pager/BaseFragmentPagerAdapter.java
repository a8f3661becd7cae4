/*
 * FragmentPagerAdapter base that keeps its FragmentManager and ViewPager, so it can look up pages
 * by the tag FragmentPagerAdapter gives the fragments it adds. By default getItem returns that
 * already-added fragment rather than creating one, and the page count is zero. A subclass supplies
 * the count and, for first creation, the fragments.
 */
package base.util.ui.pager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter{
	
	private FragmentManager fragmentManager;
	private ViewPager viewPager;
	
	
	public BaseFragmentPagerAdapter(FragmentManager fm , ViewPager viewpager) {
        super(fm);
        setFragmentManager(fm);
        setViewPager(viewpager);
    }
	
	
	/**
	 * Subclasses give their pages through getFragment and getPageCount, or override getItem and
	 * getCount themselves.
	 */
	@Override
	public Fragment getItem(int position) {
		return getFragment(position);
	}

	@Override
	public int getCount() {
		return getPageCount();
	}

	public int getPageCount() {
		// Zero pages unless overridden.
		return 0;
	}

	 public Fragment getFragment(int position){
	        // Example: pager id 5 and position 2 give the tag android:switcher:5:2. The lookup
	        // returns null until the adapter has added that page.
	        return getFragmentManager().findFragmentByTag(makeTag(getViewPager().getId(), position));
	    }

    private static String makeTag(int viewId, int id) {
        return "android:switcher:" + viewId + ":" + id;
    }

    
	public FragmentManager getFragmentManager() {
		return fragmentManager;
	}
	
	
	
	public void setFragmentManager(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}
	
	
	public ViewPager getViewPager() {
		return viewPager;
	}
	
	
	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
	}

}
