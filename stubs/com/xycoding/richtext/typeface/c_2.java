// Stand-in for xycoding's richtext font span (com.xycoding.richtext.typeface), which no registry
// here serves, under the name its callers use: a span that draws its text in a given typeface.
package com.xycoding.richtext.typeface;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class c_2 extends MetricAffectingSpan {

    private final Typeface typeface;

    public c_2(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
