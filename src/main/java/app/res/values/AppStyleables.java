/*
 * Gives the generated Battery attribute array a name in this package; both names refer to one
 * array.
 */
package app.res.values;

import clean.booster.phone.R;

/**
 * Attribute set of BatteryView, read by index: 0 colour, 1 mode, 2 power.
 */
public final class AppStyleables {
    public static final int[] Battery = R.styleable.Battery;
}
