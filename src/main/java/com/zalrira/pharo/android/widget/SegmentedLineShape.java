/*
 * Shape that draws a horizontal line across the middle of its area, split into equal-width
 * segments, one per color.
 */
package com.zalrira.pharo.android.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.shapes.Shape;

public class SegmentedLineShape extends Shape{

	// Width of the line in pixels
	private float strokeWidth;
	// Colours of the segments, drawn from left to right in equal widths
	private int[] colors;

	public SegmentedLineShape(float strokeWidth, int[] colors) {
		this.strokeWidth = strokeWidth;
		this.colors = colors;
	}

	@Override
	public void draw(Canvas canvas, Paint paint) {
		float length = 1f / (colors.length);
		paint.setStrokeWidth(strokeWidth);
		int i = 0;
		for(int color : colors){
			paint.setColor(color);
			// i++ runs before the end x is read, so segment i spans i/n to (i+1)/n of the width;
			// with 4 colors the second runs from 0.25 to 0.5 of it.
			canvas.drawLine(i++ * length * getWidth(), getHeight() / 2, i * length * getWidth(), getHeight()/2, paint);
		}
	}

	public int[] getColors() {
		return colors;
	}

	public float getStrokeWidth() {
		return strokeWidth;
	}

	public void setColors(int[] colors) {
		this.colors = colors;
	}

	public void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
	}
}
