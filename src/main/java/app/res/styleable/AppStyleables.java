/*
 * Gives the generated maxHeightView attribute array a second name in this package; both names
 * point to one array.
 */
package app.res.styleable;

import clean.booster.phone.R;

/**
 * Attribute set of MaxHeightView, read by index: 0 maximum height, 1 ratio of the screen height.
 */
public final class AppStyleables {
    public static final int[] maxHeightView = R.styleable.maxHeightView;
}
