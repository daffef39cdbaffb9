/*
 * Gives every list item after the first a leading gap of spacing pixels. It is a top offset under
 * a LinearLayoutManager set to VERTICAL, and a left offset under any other layout manager.
 */
package com.zalrira.pharo.android.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves the given space, in pixels, between consecutive items of a linear list: before every item
 * but the first, on the left in a horizontal list and on top in a vertical one.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 is the first item, and -1 (RecyclerView.NO_POSITION) is a view with no
        // adapter position. Neither gets a gap, so n items get n-1 gaps.
        if (parent.getChildAdapterPosition(view) <= 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL) {
            outRect.top = spacing;
        } else {
            outRect.left = spacing;
        }
    }
}
