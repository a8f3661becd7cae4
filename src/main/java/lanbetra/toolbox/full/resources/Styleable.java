/*
 * Holds the generated styleable arrays and attribute indexes for three custom views, each equal to
 * the R.styleable entry it names.
 */
package lanbetra.toolbox.full.resources;

import clean.booster.phone.R;

/**
 * Attribute sets of the app's own views, with the index of each attribute in its set.
 */
public final class Styleable {
    /**
     * Pass the array to obtainStyledAttributes. The CircleBarView_ values are positions in the
     * returned TypedArray, not attribute ids.
     */
    public static final int[] CircleBarView = R.styleable.CircleBarView;
    public static final int CircleBarView_bar_width = R.styleable.CircleBarView_bar_width;
    public static final int CircleBarView_bg_color = R.styleable.CircleBarView_bg_color;
    public static final int CircleBarView_progress_color = R.styleable.CircleBarView_progress_color;
    public static final int CircleBarView_start_angle = R.styleable.CircleBarView_start_angle;
    public static final int CircleBarView_sweep_angle = R.styleable.CircleBarView_sweep_angle;

    /**
     * Same pairing as above: the stroke width is read from the TypedArray at index
     * CircularProgressView_cpv_stroke_width.
     */
    public static final int[] CircularProgressView = R.styleable.CircularProgressView;
    public static final int CircularProgressView_cpv_overlay_color = R.styleable.CircularProgressView_cpv_overlay_color;
    public static final int CircularProgressView_cpv_round_cap = R.styleable.CircularProgressView_cpv_round_cap;
    public static final int CircularProgressView_cpv_stroke_width = R.styleable.CircularProgressView_cpv_stroke_width;
    public static final int CircularProgressView_cpv_underlay_color = R.styleable.CircularProgressView_cpv_underlay_color;

    /**
     * This set has a single attribute, which is read at index multlang_text.
     */
    public static final int[] multlang = R.styleable.multlang;
    public static final int multlang_text = R.styleable.multlang_text;
}
