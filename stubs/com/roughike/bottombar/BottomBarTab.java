// Stand-in for BottomBar (com.roughike.bottombar), which no registry here serves. One tab of a
// BottomBar: an icon (android:icon) over a title (android:title), declared as a child of the bar
// in the layout.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomBarTab extends LinearLayout {

    private static final int[] ATTRS = {android.R.attr.icon, android.R.attr.title};

    private final ImageView iconView;
    private final TextView titleView;

    public BottomBarTab(Context context) {
        this(context, null);
    }

    public BottomBarTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setClickable(true);
        iconView = new ImageView(context);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setSingleLine(true);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
            iconView.setImageDrawable(a.getDrawable(0));
            titleView.setText(a.getText(1));
            a.recycle();
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Only the alpha marks the selection here, whereas the library also switches the icon and
        // title between its active and inactive colors.
        setAlpha(selected ? 1f : 0.6f);
    }
}
