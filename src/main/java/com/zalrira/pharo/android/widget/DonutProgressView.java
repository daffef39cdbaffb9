/*
 * Everything drawn comes from progress and three paints that init sets up once; setProgress clamps
 * and repaints, and setDonut_progress feeds parsed text into it. onMeasure asks for a 40 dp
 * square, and onDraw fits the ring to the smaller side, centred on the other axis.
 */
package com.zalrira.pharo.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.zalrira.pharo.android.R;

/**
 * Ring progress indicator: a faint full ring with an arc from the top, clockwise, for the progress
 * (0 to 100) and the percentage text in its centre.
 */
public class DonutProgressView extends View {

  private static final int MAX = 100;

  private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF bounds = new RectF();
  private int progress;

  public DonutProgressView(Context context) {
    super(context);
    init(context);
  }

  public DonutProgressView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  public DonutProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context);
  }

  private void init(Context context) {
    float density = context.getResources().getDisplayMetrics().density;
    int color = ContextCompat.getColor(context, R.color.palette_color_accent);
    arcPaint.setStyle(Paint.Style.STROKE);
    arcPaint.setStrokeWidth(4 * density);
    arcPaint.setColor(color);
    // ringPaint copies the arc's style, width and colour, then its alpha drops to 0x40 out of
    // 0xFF, about a quarter opacity.
    ringPaint.set(arcPaint);
    ringPaint.setAlpha(0x40);
    textPaint.setColor(color);
    textPaint.setTextAlign(Paint.Align.CENTER);
    textPaint.setTextSize(12 * density);
  }

  public int getProgress() {
    return progress;
  }

  /**
   * Values outside 0..100 are clamped.
   */
  public void setProgress(int progress) {
    this.progress = Math.max(0, Math.min(MAX, progress));
    invalidate();
  }

  /**
   * Same as setProgress with the percentage given as text; text that is no number is ignored.
   */
  public void setDonut_progress(String percent) {
    try {
      // trim lets padded text such as " 42 " parse; the catch covers both non-numeric and null
      // text.
      setProgress(Integer.parseInt(percent.trim()));
    } catch (NumberFormatException | NullPointerException e) {
      // keeps the current progress
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int size = Math.round(40 * getResources().getDisplayMetrics().density);
    setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The oval is inset by half the stroke because a stroke is centred on its path; a 120 px view
    // with a 12 px stroke gets bounds from 6 to 114.
    float inset = arcPaint.getStrokeWidth() / 2;
    float side = Math.min(getWidth(), getHeight());
    float left = (getWidth() - side) / 2 + inset;
    float top = (getHeight() - side) / 2 + inset;
    bounds.set(left, top, left + side - 2 * inset, top + side - 2 * inset);
    canvas.drawOval(bounds, ringPaint);
    // 360f makes the product a float, so progress 33 sweeps 118.8 degrees instead of losing the
    // fraction to integer division.
    canvas.drawArc(bounds, -90, 360f * progress / MAX, false, arcPaint);
    // ascent is negative and descent positive, so subtracting their half-sum lowers the baseline
    // until the text is vertically centred.
    float baseline = bounds.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
    canvas.drawText(progress + "%", bounds.centerX(), baseline, textPaint);
  }
}
