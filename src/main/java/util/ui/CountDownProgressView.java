/*
 * Draws a white ring arc that starts at the top and runs clockwise, sweeping progress percent of a
 * full turn. The view holds the state a tick runnable works on: direction, progress, listener and
 * duration. start schedules that runnable on the view's queue, and detaching from the window
 * removes it.
 */
package util.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills or empties in steps of 1 between 0 and 100. CountDownTicker makes each step
 * and posts the next one.
 */
public class CountDownProgressView extends View {

	enum ProgressType {
		COUNT, COUNT_BACK
	}

	ProgressType progressType = ProgressType.COUNT_BACK;
	int progress = 100;
	ValueListener progressListener;
	/**
	 * A tick comes every duration / 60 ms.
	 */
	long duration = 3000L;
	final Runnable tickTask = new CountDownTicker(this);

	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();

	public CountDownProgressView(Context context) {
		this(context, null);
	}

	public CountDownProgressView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeCap(Paint.Cap.ROUND);
		ringPaint.setColor(Color.WHITE);
	}

	public void setProgressListener(ValueListener listener) {
		progressListener = listener;
	}

	public void start() {
		// Removing first keeps a single chain of ticks when start is called again while one is
		// running.
		removeCallbacks(tickTask);
		post(tickTask);
	}

	/**
	 * Keeps values within 0..100: -3 gives 0 and 104 gives 100.
	 */
	int clampProgress(int value) {
		if (value < 0) {
			return 0;
		}
		return value > 100 ? 100 : value;
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Drops the pending tick so none runs after the view has left the window.
		removeCallbacks(tickTask);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A stroke of a tenth of the smaller side, inset by half of it so it is not clipped.
		float side = Math.min(getWidth(), getHeight());
		float stroke = side / 10f;
		ringPaint.setStrokeWidth(stroke);
		bounds.set(stroke / 2, stroke / 2, side - stroke / 2, side - stroke / 2);
		// A 200 px view draws a 20 px stroke within 10..190, and progress 75 sweeps 270 degrees
		// from -90, the top.
		canvas.drawArc(bounds, -90f, 360f * progress / 100f, false, ringPaint);
	}
}
