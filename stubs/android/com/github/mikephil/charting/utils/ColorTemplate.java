/*
 * Stand-in for MPAndroidChart 2.x's ColorTemplate: only the members this app calls, a set of
 * bright colours and the holo blue.
 */
package com.github.mikephil.charting.utils;

import android.graphics.Color;

public final class ColorTemplate {

	public static final int[] JOYFUL_COLORS = { Color.rgb(230, 70, 90), Color.rgb(250, 160, 40),
			Color.rgb(250, 210, 60), Color.rgb(110, 200, 90), Color.rgb(60, 170, 220) };

	private ColorTemplate() {
	}

	public static int getHoloBlue() {
		return Color.rgb(51, 181, 229);
	}
}
