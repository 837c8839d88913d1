/*
 * Stand-in for MPAndroidChart 2.x's PercentFormatter: writes a value that is already a percentage
 * with one decimal and a percent sign, e.g. 20.0 %.
 */
package com.github.mikephil.charting.utils;

import java.text.DecimalFormat;

public class PercentFormatter implements ValueFormatter {
	/**
	 * Unlike the library's format, this adds no digit grouping.
	 */
	private final DecimalFormat format = new DecimalFormat("0.0");

	public PercentFormatter() {
	}

	@Override
	public String getFormattedValue(float value) {
		return format.format(value) + " %";
	}
}
