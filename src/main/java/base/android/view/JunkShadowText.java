/*
 * Shows a byte count as a number plus a two-letter unit (KB, MB or GB) on ShadowText, and can
 * animate the shown value towards a target. setSizeSmoothly and setSizeQuickly set targetSize and
 * a step duration, then startNextAnimation runs one ValueAnimator from currentSize to the size
 * picked by nextStepSize. onAnimationUpdate writes throttled values back into currentSize and the
 * text, and onAnimationEnd clears the animator and chains the next step until no step moves.
 * setJunkSize and setJunkSizeForWhiteList jump straight to a value. stopScanFlag cancels running
 * steps and blocks chaining.
 */
package base.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.TypeEvaluator;
import com.nineoldandroids.animation.ValueAnimator;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class JunkShadowText extends ShadowText implements
		ValueAnimator.AnimatorUpdateListener, Animator.AnimatorListener {

	/**
	 * Evaluator handed to every animator built in startNextAnimation.
	 */
	TypeEvaluator<Long> sizeEvaluator = new JunkSizeEvaluator(
			this);

	private ValueAnimator animator = null;
	/**
	 * Step length in milliseconds for the next animator: 200 when shrinking and 400 when growing
	 * via setSizeSmoothly, 10 via setSizeQuickly.
	 */
	private long duration = 200;
	/**
	 * Set true by onAnimationCancel and back to false by onAnimationStart; onAnimationEnd reads it
	 * so a cancelled step does not chain another.
	 */
	private boolean animating = false;
	/**
	 * Throttle clock for onAnimationUpdate, reset to 0 on start so the first changed frame of each
	 * step is always shown.
	 */
	private long lastUpdateTime = 0;
	private JunkSizeCallback junkSizeCallback = null;

	public boolean stopScanFlag = false;
	/**
	 * Last target seen by nextStepSize; it differs from targetSize only when a new target has
	 * arrived since the previous step.
	 */
	private long previousSize = 0;
	private long targetSize = 0;
	/**
	 * Value last written to the text; each animation step starts from it.
	 */
	private long currentSize = 0;

	public JunkShadowText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setJunkCustomColor(int textColor) {
		setNumberColor(textColor);
	}

	public void setMaxTextSize(int textSizePx) {
		super.setMaxTextSize(textSizePx);
	}

	public void setStopScanFlag(boolean stop) {
		stopScanFlag = stop;
	}

	public void setJunkSizeCallback(JunkSizeCallback callback) {
		junkSizeCallback = callback;
	}

	/**
	 * Sets all three sizes equal so no step is pending, and unlike setJunkSize it neither cancels
	 * an animator nor calls the callback.
	 */
	public void setJunkSizeForWhiteList(long size) {
		String sizeWithUnit = formatSize(size);
		currentSize = size;
		targetSize = size;
		previousSize = size;
		// formatSize always ends in a two-letter suffix, so "1.50KB" splits into "1.50" and "KB".
		setNumber(sizeWithUnit.substring(0, sizeWithUnit.length() -2));
		setUnit(sizeWithUnit.substring(sizeWithUnit.length() -2));
		invalidate();
	}

	/**
	 * Uses steps of 1000, not 1024, and values below 1000 bytes still come out in KB.
	 */
	public String formatSize(long size) {
		float result;
		String suffix = "KB";
		if (size >= 1000L) {
			// 1500 gives 1.5 and "1.50KB"; 2500000 gives 2500, then 2.5 and "2.50MB".
			result = size / 1000f;
			if (result >= 1000f) {
				result /= 1000f;
				suffix = "MB";
			}

			if (result >= 1000f) {
				result /= 1000f;
				suffix = "GB";
			}
		} else {
			// Below 1000 the suffix stays KB: 500 gives 0.5 and "0.50KB".
			result = size / 1000f;
		}

		String format;
		// Fewer decimals as the value grows: 150 gives "150", 25.5 gives "25.5", 2.5 gives "2.50".
		if (result > 100f)
			format = "#0";
		else if (result > 10f)
			format = "#0.0";
		else
			format = "#0.00";

		DecimalFormat df = new DecimalFormat(format);
		DecimalFormatSymbols otherSymbols = df.getDecimalFormatSymbols();
		// Forces '.' so the output does not follow the default locale's separator.
		otherSymbols.setDecimalSeparator('.');
		df.setDecimalFormatSymbols(otherSymbols);
		return new StringBuilder(df.format(result)).append(suffix).toString()
				.replaceAll("-", ".");
	}

	/**
	 * An equal size returns at once. If a step is already running, the new target is only picked
	 * up when that step ends and chains.
	 */
	public void setSizeSmoothly(long size) {
		if (targetSize > size) {
			duration = 200;
		} else if (targetSize < size) {
			duration = 400;
		} else {
			return;
		}

		targetSize = size;

		startNextAnimation();
	}

	private void startNextAnimation() {
		// Only one animator runs at a time. onAnimationEnd clears it and chains the next step.
		if (currentSize == targetSize)
			return;
		// The running step keeps going; onAnimationEnd calls back here once it clears the
		// animator.
		if (animator != null)
			return;
		long nextSize = nextStepSize();
		// The chain stops when the step rounds to zero, e.g. current 95 and target 100 gives 95 +
		// 5 / 10 = 95.
		if (nextSize == currentSize) {
			return;
		}

		animator = new ValueAnimator();
		animator.setDuration(duration);
		animator.addListener(this);
		animator.addUpdateListener(this);
		animator.setObjectValues(new Object[]{currentSize, nextSize});
		animator.setEvaluator(sizeEvaluator);
		animator.start();
	}

	// Moves half way towards a new target, then in tenths of the remaining distance.
	private long nextStepSize() {
		// From 0 towards a new target of 1000: 500 (previousSize becomes 1000), then 550, then
		// 595, and so on.
		long result;
		if (previousSize != targetSize) {
			previousSize = targetSize;
			result = currentSize + (targetSize - currentSize) / 2L;
		} else {
			result = currentSize + (targetSize - currentSize) / 10L;
		}

		return result;
	}

	/**
	 * Same flow as setSizeSmoothly, but with 10 ms steps in both directions.
	 */
	public void setSizeQuickly(long size) {
		if (targetSize > size) {
			duration = 10L;
		} else if (targetSize < size) {
			duration = 10L;
		} else {
			return;
		}
		targetSize = size;
		startNextAnimation();
	}

	/**
	 * The flag is set first, so setJunkSize only stores a larger size and any running step cancels
	 * itself.
	 */
	public void showResultSize(long size) {
		stopScanFlag = true;
		setJunkSize(size);
	}

	public void setJunkSize(long size) {
		String sizeWithUnit = formatSize(size);

		if ((sizeWithUnit == null) || (sizeWithUnit.length() < 2)) {
			return;
		}
		// Cancelling calls onAnimationCancel and then onAnimationEnd. Because animating is now
		// true, that end does not chain a new step.
		if (animator != null) {
			animator.cancel();
		}

		// A negative size resets all stored sizes to 0 and skips the callback.
		if (size < 0L) {
			currentSize = 0L;
			targetSize = 0L;
			previousSize = 0L;
		} else {
			// After a stop, only larger sizes are stored: with currentSize 5000, a size of 3000 is
			// shown but the stored sizes stay at 5000.
			if (stopScanFlag) {
				if (size > currentSize) {
					currentSize = size;
					targetSize = size;
					previousSize = size;
				}
			} else {
				currentSize = size;
				targetSize = size;
				previousSize = size;
			}

			if (junkSizeCallback != null)
				junkSizeCallback.onJunkSizeChanged(size);
		}

		setNumber(sizeWithUnit.substring(0, sizeWithUnit.length() - 2));
		setUnit(sizeWithUnit.substring(sizeWithUnit.length() - 2));
		invalidate();
	}

	public void clearStopScanFlag() {
		stopScanFlag = false;
	}

	/**
	 * currentSize only advances on frames that pass the 100 ms throttle. A step whose last frames
	 * are throttled leaves currentSize short of that step's end, and the next step starts from
	 * there.
	 */
	public void onAnimationUpdate(ValueAnimator animation) {
		if (stopScanFlag) {
			animation.cancel();
			return;
		}
		long animatedValue = (Long) animation.getAnimatedValue();
		if (animatedValue == currentSize) {
			return;
		}
		if (System.currentTimeMillis() - lastUpdateTime < 100L) {
			return;
		}
		String sizeWithUnit = formatSize(animatedValue);
		if ((sizeWithUnit == null) || (sizeWithUnit.length() < 2)) {
			return;
		}
		lastUpdateTime = System.currentTimeMillis();
		currentSize = animatedValue;
		setNumber(sizeWithUnit.substring(0, sizeWithUnit.length() - 2));
		setUnit(sizeWithUnit.substring(sizeWithUnit.length() - 2));
		if (junkSizeCallback != null)
			junkSizeCallback.onJunkSizeChanged(animatedValue);
		invalidate();
	}

	public void onAnimationCancel(Animator animation) {
		animating = true;
	}

	public void onAnimationStart(Animator animation) {
		animating = false;
		lastUpdateTime = 0L;
	}

	/**
	 * Removing the listeners before dropping the reference keeps a finished animator from calling
	 * back into this view.
	 */
	public void onAnimationEnd(Animator animation) {
		if (animator != null) {
			animator.removeUpdateListener(this);
			animator.removeListener(this);
		}
		animator = null;

		if ((!stopScanFlag) && (!animating)) {
			startNextAnimation();
		}
	}

	public void onAnimationRepeat(Animator animation) {
	}

	/**
	 * Feeds the number paint's descent into ShadowText's vertical centring of both number and
	 * unit.
	 */
	protected void onDraw(Canvas canvas) {
		baselineOffset = numberPaint.descent();
		super.onDraw(canvas);
	}

	/**
	 * Drops the reference without cancelling. A running animator still cancels itself on its next
	 * update because the flag is set.
	 */
	public void stopScan() {
		stopScanFlag = true;
		animator = null;
	}
}
