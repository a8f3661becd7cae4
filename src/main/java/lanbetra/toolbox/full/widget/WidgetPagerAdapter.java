/*
 * Supplies the two widget tabs, tools at position 0 and plugins at position 1, with matching
 * titles.
 */
package lanbetra.toolbox.full.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import base.util.ui.pager.BaseFragmentPagerAdapter;

import clean.booster.phone.R;

class WidgetPagerAdapter extends BaseFragmentPagerAdapter
{
  final AWidget widget;
 
  public WidgetPagerAdapter(AWidget awidget, FragmentManager fm, ViewPager viewPager)
  {
    super(fm, viewPager);
    this.widget = awidget;
  }

  @Override
  public Fragment getFragment(int position) {
    switch (position) {
    case 0:
      return FWidgetTools.newInstance();
    case 1:
      return FWidgetPlugins.newInstance();
    }

    return null;
  }

  @Override
  public int getPageCount()
  {
    // Must match the cases in getFragment; a larger count would reach its null return.
    return 2;
  }

  @Override
  public CharSequence getPageTitle(int position)
  {
    // Position 0 gets the tools title, and every other position gets the plugins title.
    return this.widget.getString(position == 0 ? R.string.wl_widget_tools : R.string.wl_widget_plugins);
  }
}
