/*
 * Paints a blurred, translucent black rectangle under every visible child, shifted down by
 * shadowOffset, before the children draw over it.
 */
package util.ui;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Frame that draws a soft shadow under each visible child, a little below it.
 */
public class ShadowLayout extends FrameLayout {
	/**
	 * Black at alpha 0x40, about a quarter opacity.
	 */
	private static final int SHADOW_COLOR = 0x40000000;

	private final Paint shadowPaint = new ShadowPaint(this, Paint.ANTI_ALIAS_FLAG);
	private final float shadowOffset;

	public ShadowLayout(Context context) {
		this(context, null);
	}

	public ShadowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		// 4 dp blur, 2 dp down, e.g. 8 px and 4 px at density 2.
		final float density = getResources().getDisplayMetrics().density;
		shadowOffset = 2 * density;
		shadowPaint.setColor(SHADOW_COLOR);
		shadowPaint.setMaskFilter(new BlurMaskFilter(4 * density, BlurMaskFilter.Blur.NORMAL));
		// BlurMaskFilter is not drawn on hardware-accelerated canvases, so this view renders in
		// software.
		setLayerType(LAYER_TYPE_SOFTWARE, null);
		setWillNotDraw(false);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == VISIBLE) {
				// The rectangle follows the child's layout bounds, so the child's translation is
				// not reflected in the shadow.
				canvas.drawRect(child.getLeft(), child.getTop() + shadowOffset, child.getRight(),
						child.getBottom() + shadowOffset, shadowPaint);
			}
		}
		// Drawing the children after the shadows puts them on top.
		super.dispatchDraw(canvas);
	}
}
