// Stand-in for material-intro (com.heinrichreimersoftware.materialintro), which no registry here
// serves: the intro's pager, a ViewPager.
package com.heinrichreimersoftware.materialintro.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pages here swipe as a plain ViewPager, with none of the library's fading.
 */
public class FadeableViewPager extends ViewPager {

    public FadeableViewPager(Context context) {
        super(context);
    }

    public FadeableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
