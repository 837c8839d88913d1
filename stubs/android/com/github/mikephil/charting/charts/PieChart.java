/*
 * Stand-in for MPAndroidChart 2.x's PieChart: only the members this app calls; no ring is drawn.
 * It keeps what it is given (the data with its entries and x labels, the centre text, the
 * description) and draws it plainly as text: the centre text in the middle, and from the top one
 * line per slice, its label and its value (its share of the sum in percent when percent values are
 * on), in the slice's colour. Hole, circle, rotation and animation have nothing to act on.
 */
package com.github.mikephil.charting.charts;

import java.util.ArrayList;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.ValueFormatter;

public class PieChart extends View {
	private final Legend legend = new Legend();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private PieData data;
	private String centerText;
	private Typeface centerTextTypeface;
	private boolean drawCenterText = true;
	private boolean usePercentValues;
	/**
	 * Empty by default, so no description is drawn until one is set; MPAndroidChart 2.x starts
	 * with the text "Description".
	 */
	private String description = "";

	public PieChart(Context context) {
		super(context);
	}

	public PieChart(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setData(PieData data) {
		this.data = data;
		invalidate();
	}

	public PieData getData() {
		return data;
	}

	public void setCenterText(String text) {
		centerText = text;
		invalidate();
	}

	public String getCenterText() {
		return centerText;
	}

	public void setCenterTextTypeface(Typeface tf) {
		centerTextTypeface = tf;
		invalidate();
	}

	public void setDrawCenterText(boolean enabled) {
		drawCenterText = enabled;
		invalidate();
	}

	public void setUsePercentValues(boolean enabled) {
		usePercentValues = enabled;
		invalidate();
	}

	public void setDescription(String desc) {
		description = desc;
		invalidate();
	}

	public Legend getLegend() {
		return legend;
	}

	public void setDragDecelerationFrictionCoef(float coef) {
	}

	public void setDrawHoleEnabled(boolean enabled) {
	}

	public void setHoleColorTransparent(boolean enable) {
	}

	public void setTransparentCircleColor(int color) {
	}

	public void setHoleRadius(float percent) {
	}

	public void setTransparentCircleRadius(float percent) {
	}

	public void setRotationAngle(float angle) {
	}

	public void setRotationEnabled(boolean enabled) {
	}

	/** No animation: the chart is simply drawn again. */
	public void animateY(int durationMillis, Easing.EasingOption easing) {
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float density = getResources().getDisplayMetrics().scaledDensity;

		if (data != null && data.getDataSet() != null) {
			PieDataSet set = data.getDataSet();
			ArrayList<Entry> entries = set.getYVals();
			ArrayList<String> labels = data.getXVals();
			ValueFormatter formatter = data.getValueFormatter();
			float sum = 0f;
			for (Entry e : entries) {
				sum += e.getVal();
			}
			paint.setTextAlign(Paint.Align.LEFT);
			paint.setTypeface(data.getValueTypeface());
			paint.setTextSize(data.getValueTextSize() * density);
			float lineHeight = paint.getFontSpacing();
			float y = getPaddingTop() + lineHeight;
			for (int i = 0; i < entries.size(); i++) {
				Entry e = entries.get(i);
				float value = e.getVal();
				if (usePercentValues) {
					value = sum == 0f ? 0f : value / sum * 100f;
				}
				String valueText = formatter != null ? formatter.getFormattedValue(value)
						: String.valueOf(value);
				int x = e.getXIndex();
				String label = labels != null && x >= 0 && x < labels.size() ? labels.get(x) : "";
				// The data's value text colour and draw-values switch are not read here;
				// MPAndroidChart draws the slice values in that colour and leaves them out when
				// the switch is off.
				paint.setColor(set.getColor(i));
				canvas.drawText(label + ": " + valueText, getPaddingLeft(), y, paint);
				y += lineHeight;
			}
		}

		if (drawCenterText && centerText != null) {
			paint.setColor(Color.BLACK);
			paint.setTextAlign(Paint.Align.CENTER);
			paint.setTypeface(centerTextTypeface);
			paint.setTextSize(12f * density);
			String[] lines = centerText.split("\n");
			float lineHeight = paint.getFontSpacing();
			float y = getHeight() / 2f - lineHeight * (lines.length - 1) / 2f;
			for (String line : lines) {
				canvas.drawText(line, getWidth() / 2f, y, paint);
				y += lineHeight;
			}
		}

		if (description != null && description.length() > 0) {
			paint.setColor(Color.BLACK);
			paint.setTextAlign(Paint.Align.RIGHT);
			paint.setTypeface(null);
			paint.setTextSize(9f * density);
			canvas.drawText(description, getWidth() - getPaddingRight(),
					getHeight() - getPaddingBottom() - paint.descent(), paint);
		}
	}
}
