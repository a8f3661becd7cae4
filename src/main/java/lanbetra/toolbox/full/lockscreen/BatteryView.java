/*
 * Custom view that draws a battery outline with a charge fill: horizontal with a pulsing gradient,
 * or vertical with a plain fill, chosen by the mode attribute. setPower clamps the level to 0..100
 * and invalidates. onDraw then lays out the frame, fill and cap from the size that onMeasure
 * stores. In horizontal mode, the first draw after an animated setPower starts an endlessly
 * reversing ValueAnimator. Its BatteryAnimListener writes animatedWidth, and each later draw uses
 * that value as the strip's right edge. stopAnimation removes that animator and parks the edge at
 * the fill's left side.
 */
package lanbetra.toolbox.full.lockscreen;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import app.res.values.AppStyleables;

import base.util.ViewMarginsUtil;

import clean.booster.phone.R;

import com.nineoldandroids.animation.ValueAnimator;

public class BatteryView extends View {

    /**
     * Right edge of the animated gradient strip. BatteryAnimListener writes it on each frame and
     * drawHorizontal reads it, so it is package-visible.
     */
    float animatedWidth;

    private Paint framePaint, capPaint;
    private Paint levelPaint;
    private Paint gradientPaint;

    private float levelWidth;
    private ValueAnimator animator;

    private int width;
    private int height;

    private float strokeWidth;

    /**
     * Charge level in percent, clamped by setPower; the value read from the XML attribute is
     * stored unclamped.
     */
    private int power = 100;
    /**
     * Gap in pixels between the frame stroke and the fill: 5dp, converted once at construction.
     */
    private int margin = ViewMarginsUtil.dipToPx(getContext(), 5.0F);
    private float inset;

    private int frameColor = Color.GREEN;
    /**
     * 0 selects the horizontal layout; any other value selects the vertical one.
     */
    private int mode;
    /**
     * animationPending asks the next horizontal draw to start a new animator, and animationRunning
     * lets the listener apply updates; setPower sets both to its animated flag.
     */
    private boolean animationPending = true;
    boolean animationRunning = true;

    private int batteryColor;

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, AppStyleables.Battery);

        batteryColor = array.getColor(R.styleable.Battery_batteryColor, Color.WHITE);
        mode = array.getInt(R.styleable.Battery_batteryMode, 0);
        power = array.getInt(R.styleable.Battery_batteryPower, 100);

        // Before layout the measured size is zero; onMeasure refreshes width and height, and
        // onDraw uses those values.
        width = getMeasuredWidth();
        height = getMeasuredHeight();

        array.recycle();
    }

    /**
     * Code-created view: the paints are made at once because no inflation follows, and mode stays
     * 0, so it draws horizontally.
     */
    public BatteryView(Context context) {
        super(context);
        initPaints();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Paints of an inflated view are made once inflation is done; onDraw relies on them.
        initPaints();
    }

    /**
     * Paints are created once; style, color and stroke are set on every draw.
     */
    private void initPaints() {
        framePaint = new Paint();
        framePaint.setAntiAlias(true);

        capPaint = new Paint();
        capPaint.setAntiAlias(true);

        levelPaint = new Paint();
        levelPaint.setAntiAlias(true);

        gradientPaint = new Paint();
        gradientPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = getMeasuredWidth();
        height = getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mode == 0) {
            drawHorizontal(canvas);
        } else {
            drawVertical(canvas);
        }
    }

    private void drawHorizontal(Canvas canvas) {
        framePaint.setStyle(Paint.Style.STROKE);
        // Stroke is a fortieth of the width, e.g. width 400 gives stroke 10 and inset 20, which
        // leaves room on the right for the cap.
        strokeWidth = width / 40.0f;
        inset = 2 * strokeWidth;
        float corner = 10;
        float halfStrokeWidth = strokeWidth / 2.0f;
        framePaint.setStrokeWidth(strokeWidth);
        float right = width - inset - halfStrokeWidth;
        float bottom = height - halfStrokeWidth;
        RectF area = new RectF(halfStrokeWidth, halfStrokeWidth, right, bottom);

        framePaint.setColor(frameColor);
        canvas.drawRoundRect(area, corner, corner, framePaint);

        levelPaint.setStrokeWidth(0.0f);
        levelPaint.setStyle(Paint.Style.FILL);

        // Below 5% the level is still drawn as 5% so it stays visible
        if (power < 5) {
            levelWidth = (width - strokeWidth - inset - (2 * margin)) * 5f / 100;
        } else {
            // With width 400, stroke 10, inset 20 and margin 10 the usable span is 350, so power
            // 50 gives 175 and power 3 is drawn as 17.5.
            levelWidth = (width - strokeWidth - inset - (2 * margin)) * (float) power / 100.0f;
        }

        float levelLeft = strokeWidth + margin;
        float levelTop = strokeWidth + margin;
        float levelRight = levelWidth + margin;
        float levelBottom = height - strokeWidth - margin;

        RectF levelArea = new RectF(levelLeft, levelTop, levelRight, levelBottom);

        levelPaint.setColor(batteryColor);
        canvas.drawRect(levelArea, levelPaint);

        capPaint.setStrokeWidth(0.0f);
        capPaint.setStyle(Paint.Style.FILL);
        capPaint.setColor(frameColor);

        // Filled cap hugging the right edge over the middle 30% of the height; with width 400 and
        // inset 20 it spans x 375 to 400.
        float left = width - inset - 5;
        float top = height * 0.35f;
        right = width;
        bottom = height * 0.65f;
        RectF innerArea = new RectF(left, top, right, bottom);
        canvas.drawRoundRect(innerArea, 5, 5, capPaint);

        // Runs once per pending request. The previous animator is cancelled so only one drives
        // animatedWidth, and the new one sweeps between the fill's left and right edges over 1.5
        // s.
        if (animationPending) {
            animationPending = false;

            if (null != animator) {
                this.animator.cancel();
            }

            animator = ValueAnimator.ofFloat(new float[] { strokeWidth + margin, levelWidth + margin });
            animator.setDuration(1500L);
            // repeat forever, reversing direction each time
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.setInterpolator(new LinearInterpolator());
            animator.addUpdateListener(new BatteryAnimListener(this));
            animator.start();
        }

        // Strip drawn over the solid fill up to animatedWidth; its shader fades from transparent
        // at the fill's left edge to white at its right edge.
        levelLeft = strokeWidth + margin;
        levelTop = strokeWidth + margin;
        levelRight = animatedWidth;
        levelBottom = height - strokeWidth - margin;

        RectF batteryArea = new RectF(levelLeft, levelTop, levelRight, levelBottom);
        Shader gradient = new LinearGradient(strokeWidth + margin, 0, levelWidth + margin, 0, 0x00FFFFFF, Color.WHITE, Shader.TileMode.CLAMP);
        gradientPaint.setShader(gradient);
        canvas.drawRect(batteryArea, gradientPaint);
    }

    private void drawVertical(Canvas canvas) {
        framePaint.setStyle(Paint.Style.STROKE);
        // The vertical layout derives from a twentieth of the height, used as stroke width, cap
        // height and fill inset.
        float capHeight = height / 20.0f;
        float halfStrokeWidth = capHeight / 2.0f;
        framePaint.setStrokeWidth(capHeight);
        // cap height rounded to whole pixels
        int roundedCapHeight = (int) (0.5f + capHeight);

        RectF frameArea = new RectF(halfStrokeWidth, roundedCapHeight + halfStrokeWidth, width - halfStrokeWidth, height - halfStrokeWidth);
        framePaint.setColor(Color.WHITE);
        canvas.drawRect(frameArea, framePaint);


        levelPaint.setStrokeWidth(0.0f);
        // Height of the empty part above the charge: height 200 gives cap 10, so at power 50 this
        // is 180 * 50 / 100 = 90 and the fill runs from y 110 to 190.
        float levelHeight = (height - roundedCapHeight - capHeight) * (100 - power) / 100.0f;

        float left = capHeight;
        float top = roundedCapHeight + capHeight + levelHeight;
        float right = width - capHeight;
        float bottom = height - capHeight;
        RectF levelArea = new RectF(left, top, right, bottom);

        levelPaint.setStyle(Paint.Style.FILL);
        levelPaint.setColor(batteryColor);
        canvas.drawRect(levelArea, levelPaint);

        // Cap drawn last with the stroked frame paint across the middle half of the top edge.
        canvas.drawRect(new RectF(width / 4f, 0, width * 0.75f, roundedCapHeight), framePaint);
    }

    public void setPower(int power, boolean animated) {
        // The comparison uses the raw argument before clamping, so repeating the current level
        // changes nothing and does not restart the animation.
        if (power == this.power) {
            return;
        }

        this.animationPending = animated;
        this.animationRunning = animated;
        this.power = power;

        if (this.power < 0) {
            this.power = 0;
        } else if (this.power > 100) {
            this.power = 100;
        }

        invalidate();
    }

    public void setBatteryColor(int batteryColor) {
        this.batteryColor = batteryColor;
        invalidate();
    }

    public void setFrameColor(int frameColor) {
        this.frameColor = frameColor;
        invalidate();
    }

    public void stopAnimation() {
        // Nothing changes unless an animator exists and it is running.
        if (animator != null && animator.isRunning()) {
            // Listeners are removed before cancelling, so no late update overwrites animatedWidth;
            // the strip then collapses to the fill's left edge, and a later animated setPower
            // builds a new animator.
            animator.removeAllUpdateListeners();
            animator.removeAllListeners();
            animationRunning = false;
            animator.cancel();
            animator = null;
            animatedWidth = strokeWidth + margin;
            invalidate();
        }
    }

}
