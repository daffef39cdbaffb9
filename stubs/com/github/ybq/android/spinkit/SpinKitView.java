// Stand-in for SpinKit (com.github.ybq.android.spinkit), which no registry here serves. The app's
// layouts use it only as a busy indicator: an indeterminate spinning progress bar.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class SpinKitView extends ProgressBar {

    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Unlike the real SpinKitView, the SpinKit style and colour attributes are ignored here.
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }
}
