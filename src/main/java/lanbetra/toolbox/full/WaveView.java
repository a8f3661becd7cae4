/*
 * Each setter stores a ratio and calls invalidate, so the change appears on the next draw. onDraw
 * draws nothing until setShowWave(true) and while the view has no size. It then fills two waves,
 * the fainter one first and the main one on top, reusing one Path and one Paint. Every pixel
 * column adds a point on the sine curve, so the drawing cost grows with the view width.
 */
package lanbetra.toolbox.full;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water filling the view up to a level, its surface drawn as a sine wave. All sizes are ratios of
 * the view: the level of its height from the bottom, the amplitude of its height, the wave length
 * of its width.
 */
public class WaveView extends View {
	/**
	 * Translucent white; the back wave has half the alpha of the front one, so the front reads as
	 * the surface.
	 */
	private static final int WAVE_COLOR = 0x66FFFFFF;
	private static final int BEHIND_WAVE_COLOR = 0x33FFFFFF;

	/**
	 * Defaults: a swing of 5% of the height, one full wave across the width, and water half way
	 * up.
	 */
	private float amplitudeRatio = 0.05f;
	private float waveLengthRatio = 1.0f;
	private float waterLevelRatio = 0.5f;
	private boolean showWave;

	private final Paint wavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Path wavePath = new Path();

	public WaveView(Context context) {
		this(context, null);
	}

	public WaveView(Context context, AttributeSet attrs) {
		super(context, attrs);
		wavePaint.setStyle(Paint.Style.FILL);
	}

	public void setAmplitudeRatio(float amplitudeRatio) {
		this.amplitudeRatio = amplitudeRatio;
		invalidate();
	}

	public void setWaveLengthRatio(float waveLengthRatio) {
		this.waveLengthRatio = waveLengthRatio;
		invalidate();
	}

	public void setWaterLevelRatio(float waterLevelRatio) {
		this.waterLevelRatio = waterLevelRatio;
		invalidate();
	}

	public void setShowWave(boolean showWave) {
		this.showWave = showWave;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A zero width would make the wave length 0 and the frequency infinite, so nothing is
		// drawn until the view is laid out.
		if (!showWave || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		// A second wave half a length behind the first gives the surface some depth.
		drawWave(canvas, 0.5f, BEHIND_WAVE_COLOR);
		drawWave(canvas, 0f, WAVE_COLOR);
	}

	/**
	 * Example: height 200 and level 0.92 put the surface at y 16; amplitude 0.08 lets it swing 16
	 * px up and down.
	 */
	private void drawWave(Canvas canvas, float shiftRatio, int color) {
		final int width = getWidth();
		final int height = getHeight();
		// Canvas y grows downward, so level 1 puts the surface at y 0 (full) and level 0 at the
		// bottom edge (empty).
		final float level = height * (1f - waterLevelRatio);
		final float amplitude = height * amplitudeRatio;
		// One period spans width times waveLengthRatio pixels. With width 300 and ratio 1, the
		// curve repeats every 300 px; with ratio 0.5, it repeats twice across.
		final double angularFrequency = 2.0 * Math.PI / (width * waveLengthRatio);

		wavePath.reset();
		// The path starts at the bottom left, runs along the surface, drops to the bottom right
		// and closes, so the fill covers the water under the curve.
		wavePath.moveTo(0, height);
		for (int x = 0; x <= width; x++) {
			// The shift is a fraction of one period: 0.5 adds π, so the back wave peaks where the
			// front one dips.
			float y = level + amplitude * (float) Math.sin(x * angularFrequency + shiftRatio * 2.0 * Math.PI);
			wavePath.lineTo(x, y);
		}
		wavePath.lineTo(width, height);
		wavePath.close();

		wavePaint.setColor(color);
		canvas.drawPath(wavePath, wavePaint);
	}
}
