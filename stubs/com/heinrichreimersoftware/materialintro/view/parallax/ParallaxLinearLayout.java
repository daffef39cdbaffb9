// Stand-in for material-intro (com.heinrichreimersoftware.materialintro), which no registry here
// serves: the root of a slide layout, a LinearLayout.
package com.heinrichreimersoftware.materialintro.view.parallax;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Plain LinearLayout here; material-intro's also shifts its children for parallax.
 */
public class ParallaxLinearLayout extends LinearLayout {

    public ParallaxLinearLayout(Context context) {
        super(context);
    }

    public ParallaxLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
