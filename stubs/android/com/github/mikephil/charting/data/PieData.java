/*
 * Stand-in for MPAndroidChart 2.x's PieData: only the members this app calls.
 * It keeps the x labels, the data set and how the values are to be written.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;

import android.graphics.Typeface;

import com.github.mikephil.charting.utils.ValueFormatter;

public class PieData {
	private final ArrayList<String> xVals;
	private final PieDataSet dataSet;
	private ValueFormatter valueFormatter;
	private float valueTextSize = 12f;
	private int valueTextColor;
	private Typeface valueTypeface;
	private boolean drawValues = true;

	public PieData(ArrayList<String> xVals, PieDataSet dataSet) {
		this.xVals = xVals;
		this.dataSet = dataSet;
	}

	public ArrayList<String> getXVals() {
		return xVals;
	}

	public PieDataSet getDataSet() {
		return dataSet;
	}

	/**
	 * The formatter is only stored here, unlike MPAndroidChart, whose chart data passes it on to
	 * each of its data sets; the text settings below are handled the same way.
	 */
	public void setValueFormatter(ValueFormatter formatter) {
		valueFormatter = formatter;
	}

	public ValueFormatter getValueFormatter() {
		return valueFormatter;
	}

	public void setValueTextSize(float size) {
		valueTextSize = size;
	}

	public float getValueTextSize() {
		return valueTextSize;
	}

	public void setValueTextColor(int color) {
		valueTextColor = color;
	}

	public int getValueTextColor() {
		return valueTextColor;
	}

	public void setValueTypeface(Typeface tf) {
		valueTypeface = tf;
	}

	public Typeface getValueTypeface() {
		return valueTypeface;
	}

	public void setDrawValues(boolean enabled) {
		drawValues = enabled;
	}

	public boolean isDrawValues() {
		return drawValues;
	}
}
