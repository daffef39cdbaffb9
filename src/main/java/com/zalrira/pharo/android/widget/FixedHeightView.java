/*
 * Draws as a plain view whose measured height is the value set through setHeight, ignoring the
 * height the parent offers, while width is measured normally.
 */
package com.zalrira.pharo.android.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

public class FixedHeightView extends View {

    /**
     * Starts at 0, so the view measures zero pixels tall until setHeight is called.
     */
    int height;

    public FixedHeightView(Context context) {
        super(context);
    }

    public FixedHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public FixedHeightView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // The height is always forced to the configured value
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }


    /**
     * The layout request makes the new height take effect on the next measure pass.
     */
    public void setHeight(int height) {
        this.height = height;
        requestLayout();
    }
}
