/*
 * ViewPager made vertical by swapping touch axes: each event's y is scaled onto the width and its
 * x onto the height before the horizontal pager logic sees it, while VerticalPageTransformer
 * places the pages. Overscroll effects are turned off.
 */
package util.ui;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context) {
        super(context);
        initView();
    }

    private void initView() {

        setPageTransformer(true, new VerticalPageTransformer(this));

        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapAxes(ev));
        // swapAxes changes the event in place, so swapping a second time restores the original
        // coordinates for later handlers.
        ev = swapAxes(ev);
        return intercepted;
    }

    private MotionEvent swapAxes(MotionEvent motionEvent) {
        final float width = getWidth();
        final float height = getHeight();

        // With width 400 and height 800, a touch at (100, 400) becomes (200, 200).
        final float newX = (motionEvent.getY() / height) * width;
        final float newY = (motionEvent.getX() / width) * height;

        motionEvent.setLocation(newX, newY);

        return motionEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapAxes(ev));
    }

}
