package com.zalrira.pharo.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager subclass with customizable swipe-behavior
 */
public class NonSwipeableViewPager extends ViewPager {

    /**
     * Swiping stays off until setSwipeEnabled(true) is called.
     */
    private static final boolean SWIPE_ALLOWED_DEFAULT = false;

    private boolean swipeEnabled = SWIPE_ALLOWED_DEFAULT;

    public NonSwipeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonSwipeableViewPager(Context context) {
        super(context);
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {

        // Only allow swiping between pages when enabled
        if (swipeEnabled) {
            // While disabled, returning false here and in onTouchEvent keeps swipe gestures from
            // moving the pager.
            return super.onInterceptTouchEvent(event);
        }

        // Prevent from intercepting the event since swiping is disabled.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only allow swiping between pages when enabled
        if (swipeEnabled) {
            return super.onTouchEvent(event);
        }

        // Prevent from getting the event since swiping is disabled.
        return false;
    }

}
