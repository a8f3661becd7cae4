/*
 * Draws one stroked arc, by default the upper half circle from 9 o'clock clockwise to 3 o'clock,
 * in a white sweep gradient centered on the view. The gradient is opaque at 3 o'clock, transparent
 * at the fraction gradientPosition of a full turn (9 o'clock by default), and opaque again when
 * the turn completes. The view measures itself as a square, and onSizeChanged fits the arc bounds
 * and rebuilds the paint.
 */
package util.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;
import base.util.ViewMarginsUtil;

public class CircleView extends View {
    private Context context;
    /**
     * Field initializers run after super(), so getContext() already returns the context here.
     */
    private float strokeWidth = ViewMarginsUtil.dpToPx(getContext(), 6);

    private RectF arcBounds = new RectF();
    private float startAngle = 180, sweepAngle = 180;
    private float gradientPosition = 0.5F;
    private boolean round = true;

    private int viewWidth;
    private int viewHeight;

    private Paint paint;

    public CircleView(Context context) {
        this(context, null);
        this.context = context;
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CircleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initPaint();
    }

    private void initPaint() {
        paint = new Paint(1536);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        if (round) {
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        // When called from onFinishInflate the view has no size yet, so the center is 0,0;
        // onSizeChanged calls initPaint again with the real center.
        SweepGradient sg = new SweepGradient(viewWidth / 2, viewHeight / 2, new int[]{0xffffffff, 0x00ffffff, 0xffffffff}, new float[]{0.0F, gradientPosition, 1.0F});
        paint.setShader(sg);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int specWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int specHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Spec modes are ignored: the smaller spec size is used for both sides.
        int size = Math.min(specWidth, specHeight);

        setMeasuredDimension(size, size);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        viewWidth = w;
        viewHeight = h;
        arcBounds.set(strokeWidth / 2, strokeWidth / 2, w - strokeWidth / 2, h - strokeWidth / 2);
        initPaint();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
    }

    /**
     * setStrokeWidth, setRound and setPosition reach the paint and bounds only when onSizeChanged
     * next runs initPaint.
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

    public void setPosition(float position) {
        this.gradientPosition = position;
    }


}
