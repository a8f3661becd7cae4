/*
 * Animates translucent white circles. Each onDraw moves every bubble by its speeds, draws it, and
 * calls invalidate to request the next frame. This continues until more than duration milliseconds
 * have passed since startTime.
 */
package base.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class BubbleLayout extends View {
	private List<BubbleItem> bubbles = new ArrayList<BubbleItem>();
	private Random random = new Random();
	private int bubbleSpeed = 25;

	private long startTime;

	private int width, height;
	private Context context;
	private long duration;
	public BubbleLayout(final Context context) {
		super(context);
		this.context = context;
	}

	public BubbleLayout(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public BubbleLayout(final Context context, final AttributeSet attrs,
						final int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		// Once the time is up it returns before invalidate, which ends the redraw loop and leaves
		// the view blank on later draws.
		if (System.currentTimeMillis() - startTime > duration){
			return;
		}
		width = getWidth();
		height = getHeight();

		final Paint paint = new Paint();
		paint.reset();
		paint.setColor(Color.WHITE);
		// An alpha of 76 out of 255 is about 30% opacity.
		paint.setAlpha(76);
		for (BubbleItem bubble : bubbles) {
			int index = bubbles.indexOf(bubble);
			// keep the bubble horizontally inside the view
			if (bubble.getX() + bubble.getSpeedX() <= bubble.getRadius()) {
				bubble.setX(bubble.getRadius());
			} else if (bubble.getX() + bubble.getSpeedX() >= width - bubble.getRadius()) {
				bubble.setX(width - bubble.getRadius());
			} else {
				bubble.setX(bubble.getX() + bubble.getSpeedX());
			}
			// Each frame moves the bubble up by twice speedY. For example, y 100 with speedY 10
			// becomes 80. The bubble stops 35 px below the view top and is drawn there with alpha
			// 0, so it cannot be seen.
			float by = bubble.getY() - (2 * bubble.getSpeedY());
			if (by < getTop() + 35) {
				by = getTop() + 35;
				paint.setAlpha(0);
			}else{
				paint.setAlpha(76);
			}
			bubble.setY(by);
			bubbles.set(index, bubble);
			canvas.drawCircle(bubble.getX(), bubble.getY(), bubble.getRadius(), paint);
		}
		invalidate();
	}

}
