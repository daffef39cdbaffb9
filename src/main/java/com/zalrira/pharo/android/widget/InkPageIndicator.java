/*
 * The only state is pageCount and selectedPage; setPageCount requests a new layout because the row
 * width depends on the count, while setSelectedPage only repaints. onMeasure and onDraw compute
 * the same row width, so onDraw can centre the row in the space left inside the padding.
 */
package com.zalrira.pharo.android.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A centred row of dots, one for each page, the selected one drawn opaque. The page count and
 * the selected page are set from outside; nothing here follows a pager.
 */
public class InkPageIndicator extends View {

    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint unselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;
    private final float dotGap;
    private int pageCount;
    private int selectedPage;

    public InkPageIndicator(Context context) {
        this(context, null);
    }

    public InkPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        dotRadius = 4 * density;
        dotGap = 8 * density;
        selectedPaint.setColor(Color.WHITE);
        // 0x66FFFFFF is white at alpha 0x66, about 40 percent opacity.
        unselectedPaint.setColor(0x66FFFFFF);
    }

    public void setPageCount(int pageCount) {
        this.pageCount = Math.max(pageCount, 0);
        // Keeps the selection in range: shrinking to 3 pages while page 4 is selected resets it to
        // 0.
        if (selectedPage >= this.pageCount) {
            selectedPage = 0;
        }
        requestLayout();
        invalidate();
    }

    public void setSelectedPage(int page) {
        // Out-of-range pages are ignored and keep the current selection.
        if (page >= 0 && page < pageCount) {
            selectedPage = page;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each dot takes a diameter and each pair of neighbours a gap: 3 dots at density 2 need 3
        // x 16 + 2 x 16 = 80 px plus padding.
        int width = (int) (pageCount * 2 * dotRadius + Math.max(pageCount - 1, 0) * dotGap) + getPaddingLeft() + getPaddingRight();
        int height = (int) (2 * dotRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float rowWidth = pageCount * 2 * dotRadius + Math.max(pageCount - 1, 0) * dotGap;
        // dotRadius is added after centring because x is the first dot's centre, not its left
        // edge.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - rowWidth) / 2f + dotRadius;
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < pageCount; i++) {
            canvas.drawCircle(x, y, dotRadius, i == selectedPage ? selectedPaint : unselectedPaint);
            x += 2 * dotRadius + dotGap;
        }
    }
}
