/*
 * Draws a background arc and, over it, a progress arc stroked with a rotated sweep gradient. The
 * arc's length is sweepAngle times progress divided by maxProgress. onSizeChanged fits the arc
 * rectangle to the smaller side and rebuilds the shader, and onDraw reads progress on every
 * invalidate. Progress changes at once through setProgress or the one-argument setProgressNum, or
 * over time through a ValueAnimator whose update listener is handed this view. While attached, the
 * view stays registered on the default EventBus and keeps the latest ProgressEvent value.
 */
package util.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import base.util.ViewMarginsUtil;
import de.greenrobot.event.EventBus;
import util.CircleBarHost;
import util.ProgressEvent;

/**
 * Displays a progress value as a circular gradient arc.
 */
public class CircleBarView extends View {
    /**
     * Animator time of changing progress.
     */
    long animDuration = 1000;
    /**
     * Current progress.
     */
    private float progress;
    /**
     * If progress equals maxProgress, the dashboard displays a full circle.
     */
    private float maxProgress;

    /**
     * Angles in degrees as Canvas.drawArc takes them: 0 points to 3 o'clock and positive values
     * turn clockwise.
     */
    private float startAngle;
    private float sweepAngle;
    /**
     * The color of progress which displaying on screen.
     */
    private int progressColor;
    private int bgColor;
    /**
     * The plain progressColor on this paint shows only until onSizeChanged installs the sweep
     * gradient shader, which then supplies the stroke colors.
     */
    private Paint progressPaint;
    private Paint bgPaint;
    /**
     * The arc bound.
     */
    private RectF arcBounds;
    /**
     * Default size of the view.
     */
    private int size;
    /**
     * The side of the square drawing area.
     */
    private int radius;
    /**
     * The view`s bar size.
     */
    private float barWidth;
    /**
     * The gradient of dashboard.
     */
    private SweepGradient sweepGradient;
    /**
     * When true, the progress arc is drawn from the start angle; otherwise the
     * part of the arc after the progress is drawn.
     */
    boolean useOffset = true;
    /**
     * The animator of dashboard`s progress update.
     */
    ValueAnimator progressAnimator;
    /**
     * Progress value received from a ProgressEvent.
     */
    float value;
    boolean hasValue;
    /**
     * This bar view is updating progress.
     */
    private boolean animating;
    /**
     * The animator of dashboard`s rotation.
     */
    ObjectAnimator rotationAnimator;

    public CircleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * Reads every style value before building the paints, because both paints take barWidth as
     * their stroke width, and recycle must follow the last read.
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, lanbetra.toolbox.full.resources.Styleable.CircleBarView);
        progressColor = a.getColor(lanbetra.toolbox.full.resources.Styleable.CircleBarView_progress_color, Color.GREEN);
        bgColor = a.getColor(lanbetra.toolbox.full.resources.Styleable.CircleBarView_bg_color, Color.TRANSPARENT);
        startAngle = a.getFloat(lanbetra.toolbox.full.resources.Styleable.CircleBarView_start_angle, 0);
        sweepAngle = a.getFloat(lanbetra.toolbox.full.resources.Styleable.CircleBarView_sweep_angle, 360);
        barWidth = a.getDimension(lanbetra.toolbox.full.resources.Styleable.CircleBarView_bar_width, ViewMarginsUtil.dpToPx(context, 10.0F));
        a.recycle();

        progress = 0;
        maxProgress = 100;

        size = ViewMarginsUtil.dpToPx(context, 100.0F);
        arcBounds = new RectF();

        progressPaint = new Paint();
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStrokeWidth(barWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        bgPaint = new Paint();
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setColor(bgColor);
        bgPaint.setAntiAlias(true);
        bgPaint.setStrokeWidth(barWidth);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with unregister in onDetachedFromWindow, so events arrive only while the view is
        // in a window.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width = measureDimension(size, widthMeasureSpec);
        final int height = measureDimension(size, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    /**
     * Example with a preferred 300px: EXACTLY 400 gives 400, AT_MOST 250 gives 250, and
     * UNSPECIFIED keeps 300.
     */
    private int measureDimension(int size, int measureSpec) {
        int result = size;
        final int specMode = MeasureSpec.getMode(measureSpec);
        final int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(size, specSize);
        }

        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Despite the name, this holds the side of a square: the smaller of width and height,
        // anchored at the top-left corner.
        radius = Math.min(w, h);
        // Inset by half the bar width so the stroke stays inside, e.g. side 200 with bar 20 gives
        // bounds 10 to 190; a smaller side keeps the previous bounds.
        if (radius >= barWidth * 2) {
            arcBounds.set(barWidth / 2, barWidth / 2, radius - barWidth / 2, radius - barWidth / 2);
        }
        int colorStart = getResources().getColor(lanbetra.toolbox.full.resources.ColorIds.home_circle_center_start_color);
        int colorEnd = getResources().getColor(lanbetra.toolbox.full.resources.ColorIds.home_circle_center_end_color);
        int startColor = Color.argb(Color.alpha(colorStart), Color.red(colorStart), Color.green(colorStart), Color.blue(colorStart));
        int endColor = Color.argb(Color.alpha(colorEnd), Color.red(colorEnd), Color.green(colorEnd), Color.blue(colorEnd));
        // SweepGradient starts its colors at 3 o'clock; rotating the shader by -90 degrees about
        // the arc center moves the seam to 12 o'clock.
        sweepGradient = new SweepGradient(arcBounds.centerX(), arcBounds.centerY(), startColor, endColor);
        Matrix matrix = new Matrix();
        matrix.setRotate(-90, arcBounds.centerX(), arcBounds.centerY());
        sweepGradient.setLocalMatrix(matrix);
        progressPaint.setShader(sweepGradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, bgPaint);

        // With useOffset, sweep 360 at progress 25 of 100 draws 90 degrees starting 4.5 degrees
        // past startAngle; without it, the arc starts at startAngle + 90 and covers the rest minus
        // 4.5, i.e. 265.5 degrees.
        if (useOffset) {
            canvas.drawArc(arcBounds, startAngle + 4.5f, sweepAngle * getProgressRatio(), false, progressPaint);
        } else {
            canvas.drawArc(arcBounds, startAngle + sweepAngle * getProgressRatio(), sweepAngle - sweepAngle * getProgressRatio() - 4.5f, false, progressPaint);
        }
    }

    private float getProgressRatio() {
        return progress * 1f / maxProgress;
    }

    /**
     * Cancelled animators leave rotation and progress at their current values.
     */
    public void stopAnimations() {
        if (progressAnimator != null) {
            progressAnimator.cancel();
        }
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        clearAnimation();
    }

    /**
     * Moves progress from its current value to 100 at animDuration per 100 units, e.g. 40 with
     * 1000 ms takes 600 ms. If progress is exactly 100, only the endless rotation starts instead,
     * and its listener also carries host.
     */
    public void startAnimation(final CircleBarHost host) {
        //If already started, do nothing
        if ((progressAnimator != null && progressAnimator.isRunning())
                || (rotationAnimator != null && rotationAnimator.isRunning())) {
            return;
        }
        animating = true;
        final float animToValue = 100;
        // Needs progress at most 100: above that the duration is negative and setDuration throws
        // IllegalArgumentException.
        final long duration = (long) ((animToValue - progress) * animDuration / 100);
        progressAnimator = ValueAnimator.ofFloat(progress, animToValue);
        // Animates View.setRotation, turning the whole view, track included, once per animDuration
        // at a linear pace with no end.
        rotationAnimator = ObjectAnimator.ofFloat(this, "rotation", 0, 359);
        rotationAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setDuration(animDuration);
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new CircleBarCompleteListener(this));
        rotationAnimator.addListener(new CircleBarRepeatListener(this, host));
        if (getProgress() == 100) {
            rotationAnimator.start();
        } else {
            progressAnimator.start();
        }
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Animates from 0, not from current progress. Targets above maxProgress wrap, while the
     * duration uses the unwrapped value: 50 takes 1000 ms to 50, 250 takes 5000 ms to 50, and
     * exactly 100 stays 100.
     */
    public void setProgressNum(float animToValue, final CircleBarHost host) {
        //If already started, do nothing
        if ((progressAnimator != null && progressAnimator.isRunning())
                || (rotationAnimator != null && rotationAnimator.isRunning())) {
            return;
        }
        final long duration = (long) (animDuration * 2 * animToValue / 100);
        progressAnimator = ValueAnimator.ofFloat(0, (animToValue > getMaxProgress() ? (animToValue % getMaxProgress()) : animToValue));
        progressAnimator.setDuration(duration);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(new CircleBarProgressListener(this));
        progressAnimator.addListener(new ProgressNumEndListener(this, host));
        progressAnimator.start();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Same wrapping without animation, e.g. 130 with max 100 sets progress 30; ignored while
     * either animator runs.
     */
    public void setProgressNum(float animToValue) {
        //If already started, do nothing
        if ((progressAnimator != null && progressAnimator.isRunning())
                || (rotationAnimator != null && rotationAnimator.isRunning())) {
            return;
        }
        this.progress = (animToValue > getMaxProgress() ? (animToValue % getMaxProgress()) : animToValue);
        invalidate();
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public void setMaxNum(float max) {
        this.maxProgress = max;
    }

    /**
     * EventBus delivers each posted ProgressEvent here on the main thread; the value is only
     * stored and no redraw follows.
     */
    public void onEventMainThread(ProgressEvent event) {
        value = event.value;
        hasValue = true;
    }
}
