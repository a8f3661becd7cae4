/*
 * Draws icons in code as ShapeDrawables; both getIconDrawable overloads build a shape and pass it
 * to sized, which sets a 24 dp intrinsic size and the fill colour.
 */
package lanbetra.toolbox.full.iconicdroid;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.PathShape;

/**
 * The app's icon set. Each icon is one plain solid shape: the arrows are triangles, and a file
 * kind named by a key (as the MIME type list gives it) is a disc in a colour of its own.
 */
public class Toolbox {

	public enum Icon {
		AIO_ICON_BUTTON_UP, AIO_ICON_BUTTON_DOWN
	}

	private static final int ICON_COLOR = 0xFF757575;
	private static final int[] KIND_COLORS = {
			0xFF607D8B, 0xFF1E88E5, 0xFF43A047, 0xFFE53935, 0xFFFB8C00, 0xFF8E24AA, 0xFF00897B
	};
	private static final float ICON_SIZE_DP = 24f;

	public static Drawable getIconDrawable(Context context, Icon icon) {
		// A 24x24 grid: the up arrow points to the top edge, the down arrow to the bottom edge.
		Path path = new Path();
		// Any Icon other than AIO_ICON_BUTTON_UP gets the down arrow.
		if (icon == Icon.AIO_ICON_BUTTON_UP) {
			path.moveTo(12, 7);
			path.lineTo(20, 17);
			path.lineTo(4, 17);
		} else {
			path.moveTo(4, 7);
			path.lineTo(20, 7);
			path.lineTo(12, 17);
		}
		path.close();
		// PathShape scales the 24 by 24 grid to the drawable's bounds.
		return sized(context, new ShapeDrawable(new PathShape(path, 24, 24)), ICON_COLOR);
	}

	/**
	 * Keys of one value always get the same colour.
	 */
	public static Drawable getIconDrawable(Context context, String key) {
		// Masking the sign bit keeps a negative hashCode from giving a negative index; "1" hashes
		// to 49, and 49 % 7 is 0, the first colour. key must not be null.
		int color = KIND_COLORS[(key.hashCode() & Integer.MAX_VALUE) % KIND_COLORS.length];
		return sized(context, new ShapeDrawable(new OvalShape()), color);
	}

	private static Drawable sized(Context context, ShapeDrawable drawable, int color) {
		// At density 2.0, 24 dp becomes 48 px; the cast drops any fraction.
		int size = (int) (ICON_SIZE_DP * context.getResources().getDisplayMetrics().density);
		drawable.setIntrinsicWidth(size);
		drawable.setIntrinsicHeight(size);
		drawable.getPaint().setColor(color);
		return drawable;
	}
}
