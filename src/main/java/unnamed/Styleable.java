package unnamed;

import solution.photoanimation.R;

/**
 * The DoubleArcProgress attributes, as aapt numbers them.
 */
public final class Styleable {
    public static final int[] DoubleArcProgress = R.styleable.DoubleArcProgress;
    public static final int DoubleArcProgress_arcRadius = R.styleable.DoubleArcProgress_arcRadius;
    public static final int DoubleArcProgress_colorofArc = R.styleable.DoubleArcProgress_colorofArc;
}
