/*
 * Horizontally scrolling tab row bound to a ViewPager. setViewPager installs a PageChangeListener
 * and builds one tab per adapter page into a SlidingTabStrip. Each tab's title view shows an icon
 * token chosen by mapTabTitle, while the raw page title goes into the optional text view. The
 * custom layout, distributeEvenly and description settings are read only while tabs are built, so
 * they must be set before setViewPager or a theme change. While attached the row listens on
 * EventBus and scrolls to the current page.
 */
package base.android.view;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.manager.event.ThemeChangedEvent;
import com.manager.loader.ColorManager;

import de.greenrobot.event.EventBus;

import lanbetra.toolbox.full.resources.ColorIds;
import lanbetra.toolbox.full.resources.StringIds;

public class HomeSlidingTabLayout extends HorizontalScrollView {
	/**
	 * Package-visible so the helper listeners created with this layout can read it.
	 */
	ViewPager viewPager;
	/**
	 * Keyed by tab index and applied only when tabs are built.
	 */
	private SparseArray<String> tabDescriptions = new SparseArray<String>();
    private int customTabLayoutRes;
    /**
     * These ids are used only when customTabLayoutRes is non-zero.
     */
    private int customTitleId, customTextId;
    private int tabScrollOffset;

    final SlidingTabStrip tabStrip;

    private boolean distributeEvenly;

    ViewPager.OnPageChangeListener pageChangeListener;
    
    public HomeSlidingTabLayout(Context context) {
        this(context, null);
    }

    public HomeSlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeSlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // 24 dp in pixels. At density 2 this is 48 px.
        tabScrollOffset = (int) (getResources().getDisplayMetrics().density * 24);
        tabStrip = new SlidingTabStrip(context);
	    // The strip starts transparent. The real line and indicator colours are set on a theme
	    // change.
	    tabStrip.setStripColors(ColorManager.getInstance().getColor(ColorIds.transparent), ColorManager.getInstance().getColor(ColorIds.transparent));
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setCustomTabView(int layoutResId, int titleId, int textId) {
        customTabLayoutRes = layoutResId;
        customTitleId = titleId;
        customTextId = textId;
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are cleared first, so binding again does not duplicate them.
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            // This replaces any listener already set on the pager.
            viewPager.setOnPageChangeListener(new PageChangeListener(this));
            populateTabs();
        }
    }

    private void populateTabs() {
        final PagerAdapter adapter = viewPager.getAdapter();
        final OnClickListener tabClickListener = new TabClickListener(this);

        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView tabTitleView = null;
            TextView tabTextView = null;

            if (customTabLayoutRes != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(customTabLayoutRes, tabStrip, false);
                tabTitleView = (TextView) tabView.findViewById(customTitleId);
                tabTextView = (TextView) tabView.findViewById(customTextId);
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }

            // With the default view, the tab itself is the title view. A custom layout must
            // contain customTitleId or be a TextView, or tabTitleView stays null when setText is
            // called.
            if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                tabTitleView = (TextView) tabView;
            }

            CharSequence pageTitle = adapter.getPageTitle(i);

            if (tabTextView!=null) tabTextView.setText(pageTitle);

            if (distributeEvenly) {
                // This relies on the tab having LinearLayout.LayoutParams. Inflating with tabStrip
                // as the parent gives them, and the default view sets them itself. Width 0 with
                // weight 1 shares the row evenly.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }

            tabTitleView.setText(mapTabTitle(pageTitle.toString()));

            tabTitleView.setSingleLine();
            tabView.setOnClickListener(tabClickListener);
            String desc = tabDescriptions.get(i, null);
            if (desc != null)
                tabView.setContentDescription(desc);

            tabStrip.addView(tabView);
            // Marks only the tab of the pager's current page as selected.
            if (i == viewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }
        }
    }
    
    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        TypedValue outValue = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground,
                outValue, true);
        textView.setBackgroundResource(outValue.resourceId);
        textView.setAllCaps(true);

        // 16 dp of padding on every side. At density 3 this is 48 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);

        return textView;
    }
    private String mapTabTitle(String title){
    	// Compared ignoring case against the localised strings. With a home string of "Home", a
    	// title of "HOME" gets the home token, and any other title, for example a third tab, gets
    	// the ME token.
    	if (getContext().getString(StringIds.home).equalsIgnoreCase(title)){
    		return "{AIO_ICON_HOME_BLOG}";
    	}else if (getContext().getString(StringIds.more).equalsIgnoreCase(title)){
    		return "{AIO_ICON_MORE_BLOG}";
    	}else
    		return "{AIO_ICON_ME}";
    }

	@Override
    protected void onAttachedToWindow() {
		super.onAttachedToWindow();
        //注册EventBus消息
        EventBus.getDefault().register(this);
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    final void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        // With no tabs or an index outside the range, it does not scroll.
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            // For example, a tab at left 300 with index 2, positionOffset 0 and tabScrollOffset 48
            // scrolls to 252, so part of the previous tab stays visible. The first tab with no
            // offset scrolls to its own left edge.
            if (tabIndex > 0 || positionOffset > 0) {
                // If we're not at the first child and are mid-scroll, make sure we obey the offset
                targetScrollX -= tabScrollOffset;
            }

            scrollTo(targetScrollX, 0);
        }
    }
    
    /**
     * Stored by index and applied only the next time the tabs are rebuilt.
     */
    public void setContentDescription(int i, String desc) {
        tabDescriptions.put(i, desc);
    }
    @Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
                //解除EventBus注册
        EventBus.getDefault().unregister(this);
	}
	
	/**
	 * Rebuilds every tab with the theme's line and indicator colours. Without a pager only the
	 * colours change, since populateTabs reads its adapter.
	 */
	public void onEventMainThread(ThemeChangedEvent event) {
		if (tabStrip != null) {
            // Tabs are cleared before populateTabs adds them again, so the rebuild does not
            // duplicate them.
            tabStrip.removeAllViews();
            tabStrip.setStripColors(ColorManager.getInstance().getColor(ColorIds.home_tab_bg_line), ColorManager.getInstance().getColor(ColorIds.home_slide_indicator_color));
            if (viewPager != null)
                populateTabs();
		}
	}
}
