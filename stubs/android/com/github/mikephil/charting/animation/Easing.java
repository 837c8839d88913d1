/*
 * Stand-in for MPAndroidChart 2.x's Easing: only the easing option this app names.
 * The stand-in chart does not animate, so the option is only passed along.
 */
package com.github.mikephil.charting.animation;

public final class Easing {

	private Easing() {
	}

	public enum EasingOption {
		EaseInOutQuad
	}
}
