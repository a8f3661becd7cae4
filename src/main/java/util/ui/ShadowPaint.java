package util.ui;

import android.graphics.Paint;

/**
 * Paint built from the given flags, with dithering and bitmap filtering enabled.
 */
final class ShadowPaint extends Paint
{
    ShadowPaint(ShadowLayout shadowlayout, int i)
    {
        super(i);
        layout = shadowlayout;
        setDither(true);
        setFilterBitmap(true);
    }

    final ShadowLayout layout;
}
