/*
 * Draws a thin divider filled with the divider palette colour and hidden from accessibility
 * services. Its orientation comes from a constructor argument or from the android:orientation XML
 * attribute. onMeasure then fixes one dimension to a dimension resource and keeps the measured
 * size of the other. The left and right margins are set to divider_margin_horizontal whenever
 * margin layout params are present.
 */
package com.zalrira.pharo.android.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.zalrira.pharo.android.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DividerView extends View {

  /**
   * These values match android:orientation's horizontal and vertical, so the XML attribute can be
   * read directly as an int.
   */
  public static final int HORIZONTAL = 0;
  public static final int VERTICAL = 1;
  public static final int DEFAULT_ORIENTATION = VERTICAL;

  private @DividerOrientation
  int orientation = DEFAULT_ORIENTATION;

  public DividerView(Context context) {
    super(context);
    init(context, null, DEFAULT_ORIENTATION);
  }

  public DividerView(Context context, int orientation) {
    super(context);
    init(context, null, orientation);
  }

  public DividerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs, DEFAULT_ORIENTATION);
  }

  public DividerView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs, DEFAULT_ORIENTATION);
  }

  public DividerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init(context, attrs, DEFAULT_ORIENTATION);
  }

  private void init(Context context, AttributeSet attrs, int defaultOrientation) {
    orientation = defaultOrientation;
    if (attrs != null) {
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.DividerView, 0, 0);
      // Falls back to the given default when the attribute is absent. recycle must follow
      // obtainStyledAttributes.
      orientation = ta.getInt(R.styleable.DividerView_android_orientation, defaultOrientation);
      ta.recycle();
    }

    setBackgroundColor(ContextCompat.getColor(getContext(), R.color.palette_color_divider));
    setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);

    // Layout params are normally assigned only when a parent adds the view, so during construction
    // this check usually fails and onMeasure applies the margins instead.
    if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
      final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
      int m = getResources().getDimensionPixelSize(R.dimen.divider_margin_horizontal);
      layoutParams.setMargins(m, layoutParams.topMargin, m, layoutParams.bottomMargin);
      requestLayout();
    }

    if (isInEditMode()) {
      // Here you can set mock data
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = 0;
    int height = 0;

    // HORIZONTAL gives a fixed-width column whose height is what the parent measured. VERTICAL
    // gives a strip of the measured width with a fixed height.
    if (orientation == HORIZONTAL) {
      width = getResources().getDimensionPixelSize(R.dimen.divider_vertical_width);
      height = getMeasuredHeight();
    } else {
      width = getMeasuredWidth();
      height = getResources().getDimensionPixelSize(R.dimen.divider_horizontal_height);
    }

    // Must come after super.onMeasure, which supplies the measured size kept for the other axis.
    setMeasuredDimension(width, height);

    if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
      final ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
      int m = getResources().getDimensionPixelSize(R.dimen.divider_margin_horizontal);
      layoutParams.setMargins(m, layoutParams.topMargin, m, layoutParams.bottomMargin);
      requestLayout();
    }
  }

  /**
   * Source-only marker for the orientation field. It is dropped during compilation and lists no
   * allowed values.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface DividerOrientation {
  }
}
