/*
 * Draws a spinner: a full-circle track in the underlay color with a 90-degree arc in the overlay
 * color over it, both from one paint whose color is switched between the two drawArc calls. While
 * the view is attached and visible, a NineOldAndroids ObjectAnimator drives the "StartAngle"
 * property through setStartAngle, which invalidates, so the arc circles the track once per second.
 * Attaching or becoming visible starts a fresh animator; detaching or any other visibility cancels
 * it. Colors, stroke width and cap come from the cpv_ attributes when the view is inflated from
 * XML.
 */
package util.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;
import base.util.ViewMarginsUtil;

import com.nineoldandroids.animation.ObjectAnimator;

public class CircularProgressView extends View {
    /**
     * Degrees for drawArc; startAngle begins at 180 and sweepAngle stays 90 unless set.
     */
    private float startAngle, sweepAngle, strokeWidth;
    private RectF arcBounds = new RectF();
    private int underlayColor = DEFAULT_UNDERLAY_COLOR;
    private int overlayColor = DEFAULT_OVERLAY_COLOR;

    private static final int DEFAULT_UNDERLAY_COLOR = Color.parseColor("#D4DADD");
    private static final int DEFAULT_OVERLAY_COLOR = Color.parseColor("#09C392");
    private Context context;

    private ObjectAnimator rotationAnimator;
    private boolean round = false;

    private Paint paint;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttributes(context, attrs);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    /**
     * Views built in code get no onFinishInflate, so their paint is first created when
     * onSizeChanged calls initPaint.
     */
    public CircularProgressView(Context context) {
        this(context, null);
        initAttributes(context, null);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        startAngle = 180;
        sweepAngle = 90;
        // 2dp in pixels without attributes; with attributes, cpv_stroke_width replaces it and
        // falls back to 2 raw pixels.
        strokeWidth = ViewMarginsUtil.dpToPx(getContext(), 2);

        this.context = context;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, lanbetra.toolbox.full.resources.Styleable.CircularProgressView);
            underlayColor = a.getColor(lanbetra.toolbox.full.resources.Styleable.CircularProgressView_cpv_underlay_color, DEFAULT_UNDERLAY_COLOR);
            overlayColor = a.getColor(lanbetra.toolbox.full.resources.Styleable.CircularProgressView_cpv_overlay_color, DEFAULT_OVERLAY_COLOR);
            strokeWidth = a.getDimension(lanbetra.toolbox.full.resources.Styleable.CircularProgressView_cpv_stroke_width, 2);
            round = a.getBoolean(lanbetra.toolbox.full.resources.Styleable.CircularProgressView_cpv_round_cap, false);
            a.recycle();
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initPaint();
    }

    /**
     * A new Paint per call picks up the current stroke width and cap; its color is set per arc in
     * onDraw.
     */
    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        if (round) {
            paint.setStrokeCap(Paint.Cap.ROUND);
        } else {
            paint.setStrokeCap(Paint.Cap.BUTT);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        int size = Math.min(specWidth, specHeight);

        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Inset by half the stroke so the ring stays inside the view.
        arcBounds.set(strokeWidth / 2, strokeWidth / 2, w - strokeWidth / 2, h - strokeWidth / 2);
        initPaint();
    }

    @Override
    protected void onAttachedToWindow() {
        startRotation();
        super.onAttachedToWindow();
    }

    /**
     * Runs from both attach and visibility changes. Any previous instance gets cancel() before being
     * replaced, so repeated calls leave one rotationAnimator.
     */
    private void startRotation() {
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }

        // The linear 0 to 360 range turns the arc at a constant 360 degrees per second, and each
        // repeat restarts at 0, the same angle as 360, so there is no visible jump.
        rotationAnimator = ObjectAnimator.ofFloat(this, "StartAngle", new float[]{0, 360});
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.setDuration(1000);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopRotation();
        super.onDetachedFromWindow();
    }

    /**
     * Cancel leaves startAngle at its last animated value; the next startRotation restarts from 0.
     */
    private void stopRotation() {
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Also called for visibility changes of ancestors, passed as changedView; INVISIBLE and
        // GONE both stop the spinner.
        if (visibility == View.VISIBLE) {
            startRotation();
        } else {
            stopRotation();
        }
    }

    /**
     * The new width reaches the paint and arc bounds only at the next onSizeChanged; setRound
     * likewise waits for initPaint.
     */
    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidate();
    }

    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    public void setSweepAngle(float sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    public void setRound(boolean isRound) {
        this.round = isRound;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Draw background
        paint.setColor(getUnderlayColor());
        // The full track is drawn first so the overlay arc paints on top of it.
        canvas.drawArc(arcBounds, 0, 360, false, paint);

        // Draw arc
        paint.setColor(getOverlayColor());
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    }

    public int getUnderlayColor() {
        return underlayColor;
    }

    public void setUnderlayColor(int underlayColor) {
        this.underlayColor = underlayColor;
        invalidate();
    }

    public int getOverlayColor() {
        return overlayColor;
    }

    public void setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
        invalidate();
    }
}
