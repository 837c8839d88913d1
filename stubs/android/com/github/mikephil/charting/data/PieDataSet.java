/*
 * Stand-in for MPAndroidChart 2.x's PieDataSet: only the members this app calls.
 * It keeps the entries, the label and the slice colours; the stand-in chart draws no ring, so
 * slice spacing and selection shift have nothing to act on.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;

import android.graphics.Color;

public class PieDataSet {
	private final ArrayList<Entry> yVals;
	private final String label;
	private final ArrayList<Integer> colors = new ArrayList<Integer>();

	public PieDataSet(ArrayList<Entry> yVals, String label) {
		this.yVals = yVals;
		this.label = label;
		colors.add(Color.DKGRAY);
	}

	public ArrayList<Entry> getYVals() {
		return yVals;
	}

	public String getLabel() {
		return label;
	}

	public void setSliceSpace(float degrees) {
	}

	public void setSelectionShift(float shift) {
	}

	/** The colours go to the slices in turn, starting again from the first when they run out. */
	public void setColors(int[] colors) {
		this.colors.clear();
		for (int c : colors) {
			this.colors.add(c);
		}
	}

	/** One colour for every slice. */
	public void setColor(int color) {
		colors.clear();
		colors.add(color);
	}

	public int getColor(int index) {
		return colors.get(index % colors.size());
	}
}
