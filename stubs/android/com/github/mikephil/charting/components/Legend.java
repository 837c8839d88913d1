/*
 * Stand-in for MPAndroidChart 2.x's Legend: only the members this app calls.
 * The stand-in chart draws no legend (the app switches it off anyway), so only the on/off
 * switch is kept; position and spacing have nothing to act on.
 */
package com.github.mikephil.charting.components;

public class Legend {

	public enum LegendPosition {
		RIGHT_OF_CHART
	}

	private boolean enabled = true;

	public Legend() {
	}

	public void setPosition(LegendPosition position) {
	}

	public void setYEntrySpace(float space) {
	}

	public void setYOffset(float offset) {
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}
}
