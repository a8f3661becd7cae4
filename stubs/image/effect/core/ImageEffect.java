// Stand-in for the image effect library's blur: draws a view into a bitmap scaled down by
// `sampling`, blurs it with a box blur of `radius`, and hands the result to the listener, or
// into the image view when there is none.
package image.effect.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

public class ImageEffect {

	private final Context context;
	private int radius = 1;
	private int sampling = 1;
	private ImageReadyListener listener;

	private ImageEffect(Context context) {
		this.context = context;
	}

	public static ImageEffect with(Context context) {
		return new ImageEffect(context);
	}

	public ImageEffect radius(int radius) {
		this.radius = Math.max(0, radius);
		return this;
	}

	public ImageEffect sampling(int sampling) {
		this.sampling = Math.max(1, sampling);
		return this;
	}

	public ImageEffect listener(ImageReadyListener listener) {
		this.listener = listener;
		return this;
	}

	public Captured capture(View view) {
		int width = Math.max(1, view.getWidth() / sampling);
		int height = Math.max(1, view.getHeight() / sampling);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		canvas.scale(1f / sampling, 1f / sampling);
		view.draw(canvas);
		blur(bitmap, radius);
		return new Captured(bitmap);
	}

	public class Captured {
		private final Bitmap bitmap;

		Captured(Bitmap bitmap) {
			this.bitmap = bitmap;
		}

		public void into(ImageView target) {
			BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
			if (listener != null) {
				listener.onImageReady(drawable);
			} else {
				target.setImageDrawable(drawable);
			}
		}
	}

	/**
	 * One horizontal and one vertical pass of a box average over 2 * radius + 1 pixels.
	 */
	private static void blur(Bitmap bitmap, int radius) {
		if (radius < 1) {
			return;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		int[] out = new int[w * h];
		boxPass(pixels, out, w, h, radius, 1, w);
		boxPass(out, pixels, h, w, radius, w, 1);
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
	}

	/**
	 * Averages along lines of `length` pixels `step` apart; `lines` lines start `lineStep` apart.
	 */
	private static void boxPass(int[] in, int[] out, int length, int lines, int radius, int step, int lineStep) {
		for (int line = 0; line < lines; line++) {
			int base = line * lineStep;
			for (int i = 0; i < length; i++) {
				int a = 0, r = 0, g = 0, b = 0, n = 0;
				for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
					int c = in[base + k * step];
					a += c >>> 24;
					r += (c >> 16) & 0xFF;
					g += (c >> 8) & 0xFF;
					b += c & 0xFF;
					n++;
				}
				out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
	}
}
