/*
 * Square view that draws a circular track and a thicker arc over it whose sweep is progress/max of
 * sweepAngle, starting at 90 degrees, the bottom of the circle. Progress changes are animated by a
 * nineoldandroids ObjectAnimator on the "progress" property, which calls setProgress(int) on each
 * frame to store the value and redraw, while listeners attached to that animator report values
 * back to callers. Stroke width, arc bounds and text size are all derived from the width in
 * onSizeChanged, which then rebuilds both paints. Colors come from ColorManager at construction
 * and can be replaced through the setters.
 */
package util.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import clean.booster.phone.R;
import com.manager.loader.ColorManager;
import com.nineoldandroids.animation.ObjectAnimator;

public class PercentView extends View{
    /**
     * Inset by half the stroke width so the stroke is not clipped at the view's edges.
     */
    private RectF bounds = new RectF();
    private Paint arcPaint;
    private Paint textPaint;
    private ObjectAnimator progressAnimator;

    private Context context;
    private float startAngle;
    private float sweepAngle;
    private float strokeWidth;
    /**
     * Fraction of the width used as stroke width; 0.06 on a 300 px view gives 18 px.
     */
    private float strokeWidthRatio = 0.06f;
    private int max;
    private int progress = 0;
    private float textSize;
    private int textColor;
    private int viewWidth;
    private int viewHeight;
    private int overlayColor;
    private int underlayColor;

    public PercentView(Context context) {
        this(context, null);
        this.context = context;
    }

    public PercentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    /**
     * Defaults run before paints are built so the paints pick up the colors; strokeWidth and
     * textSize stay 0 until onSizeChanged.
     */
    public PercentView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initDefaults();
        initPaints();
    }

    protected void initDefaults() {
        startAngle = 90F;
        overlayColor = ColorManager.getInstance().getColor(R.color.i7);
        underlayColor = ColorManager.getInstance().getColor(R.color.ib);
        textColor = ColorManager.getInstance().getColor(R.color.i8);
        sweepAngle = 360F;
        // Max must be set before setProgress, which reads it for the wrap-around check.
        setMax(100);
        setProgress(0, null, null);
    }

    protected void initPaints() {
        textPaint = new TextPaint();
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        arcPaint = new Paint();
        arcPaint.setColor(underlayColor);
        arcPaint.setAntiAlias(true);
        arcPaint.setStrokeWidth(strokeWidth);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Cancels any running animation, then animates from the current value to the target. A target
     * above max wraps: 130 with max 100 becomes 30, while exactly 100 is kept and negatives pass
     * unchanged. Duration grows with distance: 20 to 80 takes 500 + 8 * 60 = 980 ms. The update
     * listener reports each frame, and the end listener reports the target.
     */
    public void setProgress(int targetProgress, ProgressListener progressListener, FinishListener finishListener) {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        if (targetProgress > getMax()) {
            targetProgress %= getMax();
        }
        int originProgress = progress;
        progressAnimator = ObjectAnimator.ofInt(this, "progress", new int[] {originProgress, targetProgress});
        progressAnimator.setDuration(500 + 8 * Math.abs(targetProgress - originProgress));
        progressAnimator.addUpdateListener(new PercentViewUpdateListener(this, progressListener));
        progressAnimator.addListener(new PercentViewEndListener(this, finishListener, targetProgress));
        progressAnimator.start();
    }

    @Override
    public void invalidate() {
        super.invalidate();
    }

    public int getMax() {
        return max;
    }

    /**
     * Non-positive values are ignored, which keeps the division in onDraw and the modulo in the
     * animators away from zero.
     */
    public void setMax(int max) {
        if (max > 0) {
            this.max = max;
            invalidate();
        }
    }

    /**
     * Applied at the next draw, but the arc bounds are not recomputed, and the next onSizeChanged
     * replaces it with width times ratio.
     */
    public void setStrokeWidth(float width) {
        strokeWidth = width;
        invalidate();
    }

    /**
     * Takes effect only at the next onSizeChanged, since nothing is redrawn or recomputed here.
     */
    public void setStrokeWidthRatio(float f) {
        strokeWidthRatio = f;
    }

    /**
     * Setter the ObjectAnimator reaches through the "progress" property name; the value is stored
     * without clamping.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    /**
     * Animates through three evenly spaced keyframes: origin, target minus 5 (floored at 0), then
     * target. From 10 to 60 it covers 10 to 55 in the first half of 900 ms and the last 5 steps in
     * the second half, so the end slows down. Only frames at or above the target are reported, and
     * no finish callback is attached.
     */
    public void setProgressAnimFinish(int targetProgress, ProgressListener progressListener) {
        if (progressAnimator != null && progressAnimator.isRunning()) {
            progressAnimator.cancel();
        }
        if (targetProgress > getMax()) {
            targetProgress %= getMax();
        }
        int originProgress = progress;
        progressAnimator = ObjectAnimator.ofInt(this, "progress", new int[] {originProgress, (targetProgress - 5 <= 0 ? 0 : targetProgress - 5) , targetProgress});
        progressAnimator.setDuration(500 + 8 * Math.abs(targetProgress - originProgress));
        progressAnimator.addUpdateListener(new PercentViewThresholdListener(this, progressListener, targetProgress));
        progressAnimator.start();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }

    public void setOverlayColor(int color) {
        overlayColor = color;
        invalidate();
    }

    public void setUnderlayColor(int color) {
        underlayColor = color;
        invalidate();
    }

    public void setArcAngle(float angle) {
        sweepAngle = angle;
        invalidate();
    }

    /**
     * Uses the smaller of the two spec sizes for both sides, whatever the spec modes; 400 by 300
     * measures as 300 by 300.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(measuredWidth, measuredHeight);
        setMeasuredDimension(size, size);
    }

    /**
     * Width 300 gives stroke 18, bounds 9 to 291 and text size 108; the paints are rebuilt so they
     * use these values.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        strokeWidth = viewWidth * strokeWidthRatio;
        bounds.set(strokeWidth/2,
                strokeWidth/2, viewWidth  - strokeWidth/2, h - strokeWidth/2);
        textSize = viewWidth * 0.36f;
        initPaints();
    }

    /**
     * Float division: progress 25 of max 100 with a 360 degree sweep draws a 90 degree arc.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float percentageProgress = (float) progress / getMax();
        float progressArcSweepAngle = percentageProgress * sweepAngle;
        drawArcs(canvas, progressArcSweepAngle);
    }

    /**
     * The track is drawn first at half the stroke width, then the progress arc at full width on
     * top; both share one paint, so color and width are set again before each arc.
     */
    private void drawArcs(Canvas canvas, float progressArcSweepAngle) {
        arcPaint.setColor(underlayColor);
        arcPaint.setStrokeWidth((float) strokeWidth / 2);
        canvas.drawArc(bounds, startAngle, sweepAngle, false, arcPaint);

        arcPaint.setColor(overlayColor);
        arcPaint.setStrokeWidth(strokeWidth);
        canvas.drawArc(bounds, startAngle, progressArcSweepAngle, false, arcPaint);

    }


}
