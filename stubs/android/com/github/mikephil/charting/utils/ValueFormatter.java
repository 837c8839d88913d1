/*
 * Stand-in for MPAndroidChart 2.x's ValueFormatter: turns a chart value into the text shown for it.
 * The parameter type of PieData.setValueFormatter, which this app hands a PercentFormatter.
 */
package com.github.mikephil.charting.utils;

public interface ValueFormatter {
	String getFormattedValue(float value);
}
