/*
 * Paint built with the caller's flags plus dithering and bitmap filtering, holding its
 * ShadowLayout.
 */
package util.ui;

import android.graphics.Paint;

final class ShadowPaint extends Paint
{
    ShadowPaint(ShadowLayout layout, int flags)
    {
        super(flags);
        this.layout = layout;
        setDither(true);
        setFilterBitmap(true);
    }

    final ShadowLayout layout;
}
