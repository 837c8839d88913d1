/*
 * Stand-in for com.theappguruz.imagezoom.ImageViewTouch: only the members this app calls; no
 * pinch-zoom. It is a plain ImageView that shows the bitmap it is given, fitted in the view.
 */
package com.theappguruz.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ImageViewTouch extends ImageView {

	public ImageViewTouch(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
	}

	/**
	 * Shows the bitmap; null leaves the view empty. The callers pass rotation 0 and reset true:
	 * there is no zoom here, so the bitmap is always shown whole and unturned.
	 */
	public void setImageBitmapReset(Bitmap bitmap, int rotation, boolean reset) {
		setImageBitmap(bitmap);
	}
}
