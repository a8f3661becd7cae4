/*
 * Horizontally scrolling strip of tabs for a ViewPager. setViewPager puts a TabPageChangeListener
 * on the pager and builds one tab per page into a SlidingTabStrip, with one TabClickListener
 * shared by all tabs. Tabs come from the layout set by setCustomTabView, or from a default bold
 * TextView. While attached, the view is registered on the default EventBus, and a
 * ThemeChangedEvent rebuilds the tabs and resets the indicator colour from ColorManager. Tab
 * options such as the custom view, even distribution and content descriptions are only read while
 * tabs are built.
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

public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Zero means no custom layout, so default tabs are built.
     */
    private int tabViewResId;
    private int tabTitleViewId;

    private boolean distributeEvenly;

    ViewPager viewPager;
    ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Keyed by tab index and applied only while tabs are built.
     */
    private final SparseArray<String> contentDescriptions = new SparseArray<>();

    /**
     * 24 dp in pixels, kept to the left of a scrolled-to tab.
     */
    private int scrollOffset;

    /**
     * The single child this scroll view holds; every tab view is added to it.
     */
    final SlidingTabStrip tabStrip;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Disable the Scroll Bar
        setHorizontalScrollBarEnabled(false);
        // Make sure that the Tab Strips fills this View
        setFillViewport(true);
        // The cast truncates: a density of 1.5 gives 36.
        scrollOffset = (int) (getResources().getDisplayMetrics().density * 24);

        tabStrip = new SlidingTabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Set the custom {@link TabColorizer} to be used.
     * <p/>
     * If you only require simple custmisation then you can use
     * {@link #setSelectedIndicatorColors(int...)} to achieve
     * similar effects.
     */
    public void setCustomTabColorizer(TabColorizer tabColorizer) {
        tabStrip.setCustomTabColorizer(tabColorizer);
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Sets the page change listener.
     *
     * @param listener listener to set
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Only kept here; the pager itself receives the TabPageChangeListener from setViewPager.
        pageChangeListener = listener;
    }

    /**
     * Sets the layout to inflate for each tab and the id of its title text view.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewResId = layoutResId;
        tabTitleViewId = textViewId;
    }

    public void setViewPager(ViewPager viewPager) {
        // Old tabs are always cleared; passing null leaves the strip empty.
        tabStrip.removeAllViews();

        this.viewPager = viewPager;
        if (viewPager != null) {
            // This call holds a single listener, so it replaces whatever listener the pager had.
            viewPager.setOnPageChangeListener(new TabPageChangeListener(this));
            populateTabs();
        }
    }

    private void populateTabs() {
        // One tab is built for each index below adapter.getCount(), titled with
        // adapter.getPageTitle(i).
        final PagerAdapter adapter = viewPager.getAdapter();

        final TabClickListener tabClickListener = new TabClickListener(this);

        // The pager must already have an adapter, since getAdapter() is read without a null check.
        for (int i = 0; i < adapter.getCount(); i++) {

            View tabView = null;
            TextView tabTitleView = null;

            if (tabViewResId != 0) {
                // If there is a custom tab view, inflate it
                tabView = LayoutInflater.from(getContext()).inflate(tabViewResId, tabStrip, false);
                // A custom layout must contain a TextView with id tabTitleViewId. Its text colors
                // follow the current theme.
                tabTitleView = (TextView) tabView.findViewById(tabTitleViewId);

                tabTitleView.setTextColor(ColorManager.getInstance().getColorStateList(ColorIds.tab_text_selector));
            }

            if (tabView == null) {
                tabView = createDefaultTabView(getContext());
            }

            // Falls back to the tab view itself when it is a TextView, as the default tab is.
            if (tabTitleView == null && TextView.class.isInstance(tabView)) {
                tabTitleView = (TextView) tabView;
            }

            if (distributeEvenly) {
                // The cast needs LinearLayout params, which the default tab sets; width 0 with
                // weight 1 splits the strip's width equally among tabs.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }

            tabTitleView.setText(adapter.getPageTitle(i));
            tabTitleView.setSingleLine();
            tabView.setOnClickListener(tabClickListener);

            // Descriptions set after the tabs are built do not show until the next rebuild.
            String desc = contentDescriptions.get(i, null);
            if (desc != null) {
                tabView.setContentDescription(desc);
}

            tabStrip.addView(tabView);
            // Only the tab at index viewPager.getCurrentItem() starts selected.
            if (i == viewPager.getCurrentItem()) {
                tabView.setSelected(true);
            }
        }
    }

    /**
     * Overridable; the result must be a TextView with LinearLayout params, because populateTabs
     * relies on both.
     */
    protected TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        TypedValue outValue = new TypedValue();
        // Resolves the theme's selectableItemBackground to a resource id, so touch feedback
        // follows the current theme.
        getContext().getTheme().resolveAttribute(
                android.R.attr.selectableItemBackground,
                outValue, true);
        textView.setBackgroundResource(outValue.resourceId);

        textView.setAllCaps(true);

        // 16 dp on every side: a density of 2 gives 32 px.
        int padding = (int) (getResources().getDisplayMetrics().density * 16);
        textView.setPadding(padding, padding, padding, padding);

        return textView;
    }

    public void setContentDescription(int i, String desc) {
        contentDescriptions.put(i, desc);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister in onDetachedFromWindow. EventBus delivers ThemeChangedEvent to
        // onEventMainThread on the main thread.
        EventBus.getDefault().register(this);

        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * Tab 2 with left 400, offset 0 and scrollOffset 48 scrolls to 352; tab 0 at offset 0 scrolls
     * to 0.
     */
    final void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = tabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }

        View selectedChild = tabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            int targetScrollX = selectedChild.getLeft() + positionOffset;

            // The first tab at rest stays flush left; any other position leaves scrollOffset
            // pixels before the tab.
            if (tabIndex > 0 || positionOffset > 0) {
                targetScrollX -= scrollOffset;
            }

            scrollTo(targetScrollX, 0);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Rebuilding lets populateTabs reread the theme's text colours. Selection returns to the
     * pager's current item.
     */
    public void onEventMainThread(ThemeChangedEvent event) {
        if (tabStrip != null) {
            tabStrip.removeAllViews();
            setSelectedIndicatorColors(ColorManager.getInstance().getColor(ColorIds.slide_indicator_color));
            // Without a pager there are no tabs to build.
            if (viewPager != null) {
                populateTabs();
            }
        }
    }

    /**
     * Set the color indicator on Swipe Bar
     */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.setSelectedIndicatorColors(colors);
    }
}
