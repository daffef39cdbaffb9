/*
 * A text span that applies a given Typeface both when text is measured and when it is drawn, so
 * layout and rendering agree.
 */
package com.zalrira.pharo.android.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface type) {
        super(family);
        typeface = type;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds, typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint, typeface);
    }

    /**
     * newstyle holds the style bits the paint's current typeface asked for but the new typeface
     * lacks. Those are faked: bold with fake-bold text and italic with a -0.25 skew. For example,
     * an old BOLD_ITALIC paint given a plain typeface gets both effects.
     */
    private static void applyTypeface(Paint paint, Typeface typeface) {

        Typeface old = paint.getTypeface();
        int oldstyle = old == null ? 0 : old.getStyle();
        int newstyle = oldstyle & ~typeface.getStyle();

        if ((newstyle & Typeface.BOLD) != 0) {
            paint.setFakeBoldText(true);
        }
        if ((newstyle & Typeface.ITALIC) != 0) {
            paint.setTextSkewX(-0.25f);
        }
        paint.setTypeface(typeface);
    }
}
