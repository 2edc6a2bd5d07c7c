package com.pelrara.smartime2;

/**
 * The styleable attribute arrays the custom views read with obtainStyledAttributes; the views take
 * the values by index, in the order of the declare-styleable entries in res/values/attrs.xml.
 */
public final class Styleables {

    /**
     * These are the R arrays themselves, not copies, so an index into them follows the order in
     * attrs.xml.
     */
    public static final int[] ColumnChartView = R.styleable.ColumnChartView;
    public static final int[] MapRoundRelativeLayout = R.styleable.MapRoundRelativeLayout;
}
