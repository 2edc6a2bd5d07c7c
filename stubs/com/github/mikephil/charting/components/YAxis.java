// Stand-in for the MPAndroidChart library (not served): a vertical axis (left or right of the chart).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
