/*
 * A LinearLayout of tab views that also paints on itself. Each onDraw draws the full-width bottom
 * line, then the indicator bar at the foot of the selected tab. The bar's place comes from the
 * position and offset most recently passed to onViewPagerPageChanged. Indicator colours come from
 * a TabColorizer when one is set, otherwise from a colour array used in turn, and
 * setSelectedIndicatorColors drops any colorizer. Every setter invalidates the view, so the next
 * frame uses the new state.
 */
package base.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of tabs inside a sliding tab layout. Draws a thin line along the bottom and, over it,
 * an indicator under the selected tab that follows the pager while it scrolls.
 */
public class SlidingTabStrip extends LinearLayout {
	private static final int DEFAULT_LINE_COLOR = 0x26000000;
	private static final int DEFAULT_INDICATOR_COLOR = 0xFF33B5E5;

	private final int lineThickness;
	private final Paint linePaint;

	private final int indicatorThickness;
	private final Paint indicatorPaint;

	private int selectedPosition;
	private float selectionOffset;

	private TabColorizer customTabColorizer;
	/**
	 * Starts with one colour, so every position maps to that colour until others are set.
	 */
	private int[] indicatorColors = {DEFAULT_INDICATOR_COLOR};

	public SlidingTabStrip(Context context) {
		super(context);
		// A ViewGroup skips onDraw by default; without this call neither the line nor the
		// indicator would be painted.
		setWillNotDraw(false);

		// 1 dp line and 3 dp indicator, e.g. 2 px and 6 px at density 2.
		final float density = getResources().getDisplayMetrics().density;
		// The cast truncates: at density 1.5, 1 dp becomes 1 px and 3 dp becomes 4 px.
		lineThickness = (int) (1 * density);
		indicatorThickness = (int) (3 * density);

		linePaint = new Paint();
		linePaint.setColor(DEFAULT_LINE_COLOR);
		indicatorPaint = new Paint();
	}

	public void setCustomTabColorizer(TabColorizer customTabColorizer) {
		this.customTabColorizer = customTabColorizer;
		invalidate();
	}

	/**
	 * The indicator of tab i takes colors[i % colors.length]. A custom colorizer takes precedence.
	 */
	public void setSelectedIndicatorColors(int... colors) {
		customTabColorizer = null;
		indicatorColors = colors;
		invalidate();
	}

	public void setStripColors(int lineColor, int indicatorColor) {
		linePaint.setColor(lineColor);
		setSelectedIndicatorColors(indicatorColor);
	}

	/**
	 * position is the page on the left while scrolling, offset the share (0..1) of the way to the
	 * next page.
	 */
	void onViewPagerPageChanged(int position, float positionOffset) {
		selectedPosition = position;
		selectionOffset = positionOffset;
		invalidate();
	}

	private int getIndicatorColor(int position) {
		if (customTabColorizer != null) {
			return customTabColorizer.getIndicatorColor(position);
		}
		// Colours repeat in turn: with three colours, tab 4 takes colors[1].
		return indicatorColors[position % indicatorColors.length];
	}

	@Override
	protected void onDraw(Canvas canvas) {
		final int height = getHeight();
		final int childCount = getChildCount();

		// The line is drawn first, so the thicker indicator covers it under the selected tab.
		canvas.drawRect(0, height - lineThickness, getWidth(), height, linePaint);

		// When the selected position lies past the last child, only the line is drawn.
		if (childCount > 0 && selectedPosition < childCount) {
			View selectedTab = getChildAt(selectedPosition);
			int left = selectedTab.getLeft();
			int right = selectedTab.getRight();
			int color = getIndicatorColor(selectedPosition);

			// Half way to the next tab, the indicator spans half of each edge's distance: tabs at
			// 0..100 and 100..300 with offset 0.5 give 50..200.
			if (selectionOffset > 0f && selectedPosition < childCount - 1) {
				int nextColor = getIndicatorColor(selectedPosition + 1);
				if (color != nextColor) {
					// As the offset grows, the colour fades from this tab's colour toward the next
					// tab's colour. When both colours are equal, the blend is skipped.
					color = blendColors(nextColor, color, selectionOffset);
				}
				View nextTab = getChildAt(selectedPosition + 1);
				left = (int) (selectionOffset * nextTab.getLeft() + (1.0f - selectionOffset) * left);
				right = (int) (selectionOffset * nextTab.getRight() + (1.0f - selectionOffset) * right);
			}

			indicatorPaint.setColor(color);
			canvas.drawRect(left, height - indicatorThickness, right, height, indicatorPaint);
		}
	}

	/**
	 * ratio 1 gives color1, 0 gives color2.
	 */
	private static int blendColors(int color1, int color2, float ratio) {
		// Each channel is mixed in a straight line and truncated: ratio 0.5 between red 255 and
		// red 0 gives 127.
		final float inverseRatio = 1f - ratio;
		float a = (Color.alpha(color1) * ratio) + (Color.alpha(color2) * inverseRatio);
		float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
		float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
		float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
		return Color.argb((int) a, (int) r, (int) g, (int) b);
	}
}
