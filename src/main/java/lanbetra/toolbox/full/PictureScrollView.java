/*
 * FrameLayout that hides its children except for a vertical band and draws two reel bitmaps on the
 * band's edges as drag handles. dispatchDraw renders the children into an offscreen layer and
 * erases everything right of leftEdge and left of rightEdge, so the band runs from rightEdge to
 * leftEdge. Dragging the right reel moves leftEdge, and dragging the left reel moves rightEdge.
 * Releasing a touch that began in the center region starts animateToEnd, which animates both edges
 * toward the sides. onMeasure puts both edges in the middle, so the band starts empty.
 */
package lanbetra.toolbox.full;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import clean.booster.phone.R;

public class PictureScrollView extends FrameLayout {
    private Bitmap reelRightBitmap, reelLeftBitmap;
    private Paint leftPaint, rightPaint;
    private Rect reelRightSrc;

    float reelRightWidth;
    private float reelRightHeight;
    float reelLeftWidth;
    private float reelLeftHeight;
    private Rect reelLeftSrc;

    RectF reelRightRect = new RectF();
    RectF reelLeftRect = new RectF();
    private RectF clipRect = new RectF();

    RectF leftMaskRect = new RectF();
    RectF rightMaskRect = new RectF();


    int width;
    private int height;

    float leftEdge;
    float rightEdge;

    private ValueAnimator rightAnimator;
    private ValueAnimator leftAnimator;
    private AnimatorSet animatorSet;

    private boolean touchInCenter = false;
    boolean touchOnRightReel = false;
    boolean touchOnLeftReel = false;


    /**
     * Base duration in milliseconds, which animateToEnd scales by the distance left to travel.
     */
    private long animDuration = 5000;
    private boolean showReel = true;



    public PictureScrollView(Context context) {
        super(context);
        init();
    }

    public PictureScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PictureScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init() {
        leftPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        leftPaint.setColor(Color.BLUE);
        // CLEAR erases whatever lies under the rect regardless of the paint color, so the blue
        // color has no visible effect.
        leftPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));


        rightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightPaint.setColor(Color.BLUE);
        rightPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        reelRightBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.in);
        reelLeftBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.im);

        reelRightSrc = new Rect(0, 0, reelRightBitmap.getWidth(), reelRightBitmap.getHeight());
        reelLeftSrc = new Rect(0, 0, reelLeftBitmap.getWidth(), reelLeftBitmap.getHeight());
       Log.d("px","srcReelRight-->"+reelRightSrc.toString());

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        width = getMeasuredWidth();
        height = getMeasuredHeight();
        // Integer division is used here, so a width of 1081 places both edges at 540.
        leftEdge = width / 2;
        rightEdge = width / 2;

        leftMaskRect.set(leftEdge, 0, width, getMeasuredHeight());
        rightMaskRect.set(0, 0, rightEdge, getMeasuredHeight());

        // Reel sizes are computed only on the first measure. The height is a tenth of the view
        // height (integer division), and the width keeps the bitmap's aspect ratio. For example, a
        // view height of 800 and a 60x120 bitmap give a reel 80 tall and 40 wide.
        if (reelRightWidth == 0) {
            reelRightHeight = height/ 10;
            reelRightWidth = reelRightHeight * reelRightBitmap.getWidth() / reelRightBitmap.getHeight();

            reelLeftHeight=height/10;
            reelLeftWidth=reelLeftBitmap.getWidth()*reelLeftHeight/reelLeftBitmap.getHeight();
        }

        // The right reel starts at leftEdge and extends right; the left reel ends at rightEdge and
        // extends left. Both are centered vertically.
        reelRightRect.set(leftEdge, height / 2 - reelRightHeight / 2.0f,
                          reelRightWidth + leftEdge, height / 2 + reelRightHeight / 2.0f);

        reelLeftRect.set(rightEdge - reelLeftWidth, height / 2 - reelLeftHeight / 2.0f,
                rightEdge, height / 2 + reelRightHeight / 2.0f);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        clipRect.set(canvas.getClipBounds());
        // The offscreen layer limits the CLEAR masks to the children's pixels, and restoreToCount
        // then composites the result. The reels are drawn after the restore, so the masks never
        // erase them.
        int saveCount = canvas.saveLayer(clipRect, null, Canvas.ALL_SAVE_FLAG);

        super.dispatchDraw(canvas);

        canvas.drawRect(leftMaskRect, leftPaint);
        canvas.drawRect(rightMaskRect, rightPaint);

        canvas.restoreToCount(saveCount);

        if (showReel) {
            canvas.drawBitmap(reelRightBitmap ,reelRightSrc, reelRightRect, null);
            canvas.drawBitmap(reelLeftBitmap ,reelLeftSrc, reelLeftRect, null);
        }
    }

    public void setProgress(float val) {
        leftEdge = val;
        // Both masks are set to meet at val, and neither rightEdge nor the reel rects are updated.
        leftMaskRect.set(val, 0, width, height);
        rightMaskRect.set(0, 0, val, height);
        invalidate();
    }

    public void setReelRightDrawable(int id){
        try {
            // The reel's destination size from onMeasure is not recomputed, so a bitmap with a
            // different aspect ratio is stretched into the old rect.
            reelRightBitmap = BitmapFactory.decodeResource(getResources(), id);
            reelRightSrc = new Rect(0, 0, reelRightBitmap.getWidth(), reelRightBitmap.getHeight());
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setReelLeftDrawable(int id){
        try {
            reelLeftBitmap = BitmapFactory.decodeResource(getResources(), id);
            reelLeftSrc = new Rect(0, 0, reelLeftBitmap.getWidth(), reelLeftBitmap.getHeight());
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }


    boolean locked = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        // While locked is true, every event is consumed without reaching the children or the drag
        // logic.
        if (locked) {
            return true;
        }

        int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture resets both edge values to the middle. The hit tests use the reel
                // rects, which are not reset here.
                leftEdge = width / 2;
                rightEdge = width / 2;
                touchInCenter = isTouchInCenter(event);
                touchOnRightReel = isTouchOnRightReel(event);
                touchOnLeftReel = isTouchOnLeftReel(event);

                // A down outside the center region is consumed here and never passed to the
                // children.
                if (!touchInCenter) {
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchInCenter) {
                    animateToEnd();
                }
                break;
            case MotionEvent.ACTION_MOVE:

                // Moving the right reel drags leftEdge to the finger and carries the reel rect
                // with it. A touch on the shared edge of both reels, which the inclusive bounds
                // allow, makes both edges follow.
                if (touchOnRightReel) {
                    leftEdge = event.getX();
                    leftMaskRect.set(leftEdge, 0, width, height);
                    reelRightRect.left = leftEdge;
                    reelRightRect.right = reelRightWidth + leftEdge;
                    if (observer != null) {
                        observer.onScroll(leftEdge);
                    }
                    invalidate();
                }

                if (touchOnLeftReel) {
                    rightEdge = event.getX();
                    rightMaskRect.set(0, 0, rightEdge, height);
                    reelLeftRect.left = rightEdge - reelLeftWidth;
                    reelLeftRect.right = rightEdge;
                    if (observer != null) {
                        observer.onScroll(leftEdge);
                    }
                    invalidate();
                }
                // Moves are always passed on to the children and always reported as handled.
                super.dispatchTouchEvent(event);
                return true;
        }
        super.dispatchTouchEvent(event);
        return true;
    }


    private boolean isTouchInCenter(MotionEvent event) {
        if (!showReel) {
            return false;
        }

        // The center region spans from the left reel's left side to the right reel's right side,
        // using the right reel's vertical range.
        if (event.getX() < reelLeftRect.left) {
            return false;
        }
        if (event.getX() > reelRightRect.right) {
            return false;
        }
        if (event.getY() < reelRightRect.top) {
            return false;
        }
        if (event.getY() > reelRightRect.bottom) {
            return false;
        }
        return true;
    }
    private boolean isTouchOnRightReel(MotionEvent event) {
        if (!showReel) {
            return false;
        }

        if (event.getX() < reelRightRect.left) {
            return false;
        }
        if (event.getX() > reelRightRect.right) {
            return false;
        }
        if (event.getY() < reelRightRect.top) {
            return false;
        }
        if (event.getY() > reelRightRect.bottom) {
            return false;
        }
        return true;
    }
    private boolean isTouchOnLeftReel(MotionEvent event) {
        if (!showReel) {
            return false;
        }

        if (event.getX() < reelLeftRect.left) {
            return false;
        }
        if (event.getX() > reelLeftRect.right) {
            return false;
        }
        if (event.getY() < reelLeftRect.top) {
            return false;
        }
        if (event.getY() > reelLeftRect.bottom) {
            return false;
        }
        return true;
    }

    private ValueAnimator.AnimatorUpdateListener leftUpdateListener = new ScrollLeftUpdateListener(this);
    private ValueAnimator.AnimatorUpdateListener rightUpdateListener = new ScrollRightUpdateListener(this);


    private void animateToEnd() {
        // Cancelling the previous set first keeps two sets from driving the edges at the same
        // time.
        if (animatorSet != null) {
            animatorSet.cancel();
        }

        // leftEdge's animator runs toward width minus the right reel width, and rightEdge's runs
        // toward the left reel width. Their values go to leftUpdateListener and
        // rightUpdateListener.
        leftAnimator = ValueAnimator.ofFloat(leftEdge, width - reelRightWidth);
        rightAnimator = ValueAnimator.ofFloat(rightEdge, reelLeftWidth);

        leftAnimator.addUpdateListener(leftUpdateListener);
        rightAnimator.addUpdateListener(rightUpdateListener);

        animatorSet = new AnimatorSet();
        animatorSet.addListener(new ScrollAnimatorListener(this));
        animatorSet.playTogether(leftAnimator, rightAnimator);

        if (touchOnRightReel) {
            // The duration scales with the distance still to travel: width 1000 and leftEdge 700
            // give 300 / 1000 * 2 * 5000 = 3000 ms. A center touch on neither reel uses the full
            // 5000 ms.
            animatorSet.setDuration((long) ((width - leftEdge) / width * 2.0f * animDuration));
        } else if (touchOnLeftReel) {
            animatorSet.setDuration((long) (rightEdge / width * 2.0f * animDuration));
        } else if (touchInCenter) {
            animatorSet.setDuration(animDuration);

        }
        animatorSet.setInterpolator(new LinearInterpolator());
        animatorSet.start();
    }

    public void setShowReel (boolean show) {
        showReel = show;
    }


    PictureScrollCallback observer;

    public void setObserver (PictureScrollCallback observer) {
        this.observer = observer;
    }


}
