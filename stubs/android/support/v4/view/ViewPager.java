// Stand-in for the support library's ViewPager: a ViewGroup that lays the adapter's pages side by
// side, one page wide each, and shows one at a time; a horizontal swipe or setCurrentItem scrolls
// to another page. Pages within offscreenPageLimit of the current one are kept.
package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

public class ViewPager extends ViewGroup {

	public static final int SCROLL_STATE_IDLE = 0;
	public static final int SCROLL_STATE_DRAGGING = 1;
	public static final int SCROLL_STATE_SETTLING = 2;

	public interface OnPageChangeListener {
		void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

		void onPageSelected(int position);

		void onPageScrollStateChanged(int state);
	}

	public interface PageTransformer {
		/**
		 * position is the page's place relative to the shown page: 0 shown, -1 one page to the
		 * left, 1 one page to the right.
		 */
		void transformPage(View page, float position);
	}

	/**
	 * Fixed here; the support ViewPager scales settle time with distance and fling speed, capped
	 * at 600 ms.
	 */
	private static final int SETTLE_DURATION = 300;

	private PagerAdapter adapter;
	private final SparseArray<Object> items = new SparseArray<Object>();
	private int currentItem;
	private int offscreenPageLimit = 1;
	private OnPageChangeListener listener;
	private PageTransformer transformer;
	private int scrollState = SCROLL_STATE_IDLE;

	private final Scroller scroller;
	private final int touchSlop;
	private final int minFlingVelocity;
	private VelocityTracker velocityTracker;
	private float downX;
	private float downY;
	private float lastX;
	private boolean dragging;

	private final Runnable settleStep = new Runnable() {
		@Override
		public void run() {
			boolean more = scroller.computeScrollOffset();
			scrollTo(scroller.getCurrX(), 0);
			if (more && !scroller.isFinished()) {
				postOnAnimation(this);
			} else {
				setScrollState(SCROLL_STATE_IDLE);
			}
		}
	};

	public ViewPager(Context context) {
		this(context, null);
	}

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context, new DecelerateInterpolator());
		ViewConfiguration config = ViewConfiguration.get(context);
		touchSlop = config.getScaledPagingTouchSlop();
		minFlingVelocity = config.getScaledMinimumFlingVelocity();
	}

	public void setAdapter(PagerAdapter adapter) {
		if (this.adapter != null) {
			for (int i = 0; i < items.size(); i++) {
				this.adapter.destroyItem(this, items.keyAt(i), items.valueAt(i));
			}
			this.adapter.finishUpdate(this);
			items.clear();
		}
		this.adapter = adapter;
		currentItem = 0;
		scroller.abortAnimation();
		scrollTo(0, 0);
		if (adapter != null) {
			populate();
		}
		requestLayout();
	}

	public PagerAdapter getAdapter() {
		return adapter;
	}

	public void setOffscreenPageLimit(int limit) {
		offscreenPageLimit = Math.max(1, limit);
		if (adapter != null) {
			populate();
		}
	}

	/**
	 * Holds a single listener, which a second call replaces; the support class also offers
	 * addOnPageChangeListener for several listeners.
	 */
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		this.listener = listener;
	}

	public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
		this.transformer = transformer;
		setChildrenDrawingOrderEnabled(reverseDrawingOrder);
		requestLayout();
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/**
	 * Scrolls smoothly once the pager has a size, and jumps before that.
	 */
	public void setCurrentItem(int item) {
		if (adapter == null || adapter.getCount() == 0) {
			return;
		}
		item = Math.max(0, Math.min(item, adapter.getCount() - 1));
		boolean changed = item != currentItem;
		currentItem = item;
		populate();
		int targetX = item * getWidth();
		if (getWidth() > 0 && targetX != getScrollX()) {
			setScrollState(SCROLL_STATE_SETTLING);
			scroller.startScroll(getScrollX(), 0, targetX - getScrollX(), 0, SETTLE_DURATION);
			removeCallbacks(settleStep);
			postOnAnimation(settleStep);
		} else {
			scroller.abortAnimation();
			scrollTo(targetX, 0);
			setScrollState(SCROLL_STATE_IDLE);
		}
		if (changed && listener != null) {
			listener.onPageSelected(item);
		}
	}

	private void populate() {
		int count = adapter.getCount();
		currentItem = Math.max(0, Math.min(currentItem, count - 1));
		int first = Math.max(0, currentItem - offscreenPageLimit);
		int last = Math.min(count - 1, currentItem + offscreenPageLimit);
		for (int i = items.size() - 1; i >= 0; i--) {
			int position = items.keyAt(i);
			if (position < first || position > last) {
				adapter.destroyItem(this, position, items.valueAt(i));
				items.removeAt(i);
			}
		}
		for (int position = first; position <= last; position++) {
			if (items.get(position) == null) {
				items.put(position, adapter.instantiateItem(this, position));
			}
		}
		if (count > 0) {
			adapter.setPrimaryItem(this, currentItem, items.get(currentItem));
		}
		adapter.finishUpdate(this);
		requestLayout();
	}

	private int positionOf(View child) {
		for (int i = 0; i < items.size(); i++) {
			if (adapter.isViewFromObject(child, items.valueAt(i))) {
				return items.keyAt(i);
			}
		}
		return currentItem;
	}

	private void setScrollState(int state) {
		if (scrollState != state) {
			scrollState = state;
			if (listener != null) {
				listener.onPageScrollStateChanged(state);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		int childWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - getPaddingLeft() - getPaddingRight()), MeasureSpec.EXACTLY);
		int childHeight = MeasureSpec.makeMeasureSpec(Math.max(0, height - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != GONE) {
				child.measure(childWidth, childHeight);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int left = getPaddingLeft() + positionOf(child) * width;
			child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
		}
		if (!dragging && scroller.isFinished()) {
			scrollTo(currentItem * width, 0);
		}
		pageScrolled(getScrollX());
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		pageScrolled(l);
	}

	private void pageScrolled(int scrollX) {
		int width = getWidth();
		if (width == 0) {
			return;
		}
		int position = scrollX / width;
		int offsetPixels = scrollX - position * width;
		if (listener != null) {
			listener.onPageScrolled(position, (float) offsetPixels / width, offsetPixels);
		}
		if (transformer != null) {
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				transformer.transformPage(child, (float) (child.getLeft() - getPaddingLeft() - scrollX) / width);
			}
		}
	}

	@Override
	protected int getChildDrawingOrder(int childCount, int drawingPosition) {
		// Reverses the order the children were added, not their page positions, and only when
		// reverse was asked for. The support class sorts children by page position first, and also
		// orders them forward whenever a transformer is set.
		return childCount - 1 - drawingPosition;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Only the first pointer's x is read; the support class follows the active pointer
				// through multi-touch.
				downX = lastX = ev.getX();
				downY = ev.getY();
				// A touch during settling catches the page where it is.
				dragging = !scroller.isFinished();
				if (dragging) {
					scroller.abortAnimation();
					removeCallbacks(settleStep);
					setScrollState(SCROLL_STATE_DRAGGING);
				}
				break;
			case MotionEvent.ACTION_MOVE:
				float dx = ev.getX() - downX;
				if (!dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
					startDrag(ev.getX());
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				dragging = false;
				break;
		}
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (adapter == null || adapter.getCount() == 0) {
			return false;
		}
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				scroller.abortAnimation();
				removeCallbacks(settleStep);
				downX = lastX = ev.getX();
				downY = ev.getY();
				break;
			case MotionEvent.ACTION_MOVE:
				if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
					startDrag(ev.getX());
				}
				if (dragging) {
					// Drags stop hard at the first and last page; the support class shows edge
					// glows there.
					int maxX = (adapter.getCount() - 1) * getWidth();
					int x = (int) (getScrollX() + lastX - ev.getX());
					scrollTo(Math.max(0, Math.min(x, maxX)), 0);
					lastX = ev.getX();
				}
				break;
			case MotionEvent.ACTION_UP:
				if (dragging && getWidth() > 0) {
					velocityTracker.computeCurrentVelocity(1000);
					float velocity = velocityTracker.getXVelocity();
					int page = getScrollX() / getWidth();
					float offset = (float) (getScrollX() - page * getWidth()) / getWidth();
					// A fling turns to the page it points at, a slow release to the nearer one.
					int target = Math.abs(velocity) > minFlingVelocity ? (velocity < 0 ? page + 1 : page) : Math.round(page + offset);
					setCurrentItem(target);
				}
				endDrag();
				break;
			case MotionEvent.ACTION_CANCEL:
				if (dragging) {
					setCurrentItem(currentItem);
				}
				endDrag();
				break;
		}
		return true;
	}

	private void startDrag(float x) {
		dragging = true;
		lastX = x;
		getParent().requestDisallowInterceptTouchEvent(true);
		setScrollState(SCROLL_STATE_DRAGGING);
	}

	private void endDrag() {
		dragging = false;
		if (velocityTracker != null) {
			velocityTracker.recycle();
			velocityTracker = null;
		}
	}
}
