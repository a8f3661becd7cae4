/*
 * A linear TypeEvaluator for Long values, for animations whose steps must be whole numbers.
 */
package base.android.view;

import com.nineoldandroids.animation.TypeEvaluator;

/**
 * Interpolates a size between two byte counts for JunkShadowText's animation steps.
 */
final class JunkSizeEvaluator implements TypeEvaluator<Long> {
	final JunkShadowText view;

	JunkSizeEvaluator(JunkShadowText junkShadowText) {
		view = junkShadowText;
	}

	@Override
	public Long evaluate(float fraction, Long startValue, Long endValue) {
		// Interpolates in a straight line and truncates toward zero: from 0 to 1000, fraction 0.25
		// gives 250 and fraction 0.2499 gives 249.
		return startValue + (long) (fraction * (endValue - startValue));
	}
}
