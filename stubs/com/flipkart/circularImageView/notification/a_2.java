// Stand-in for flipkart's circular-image badge (com.flipkart.circularImageView.notification),
// which no registry here serves, under the name its caller uses. A filled circle with a text,
// placed on the edge of the circle it decorates at a given angle.
package com.flipkart.circularImageView.notification;

import android.graphics.Canvas;
import android.graphics.Paint;

public class a_2 {

    private float width;
    private float height;
    private String text = "";
    private int degrees;
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Badge size in pixels. */
    public a_2 i(float width, float height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** Badge text. */
    public a_2 f(String text) {
        this.text = text != null ? text : "";
        return this;
    }

    /** Where on the edge the badge sits, in degrees counter-clockwise from the right. */
    public a_2 d(int degrees) {
        this.degrees = degrees;
        return this;
    }

    /** Text and fill colours. */
    public a_2 e(int textColor, int fillColor) {
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);
        fillPaint.setColor(fillColor);
        return this;
    }

    /** Draws the badge on the edge of the circle (cx, cy, radius). */
    public void draw(Canvas canvas, float cx, float cy, float radius) {
        double angle = Math.toRadians(degrees);
        float x = cx + (float) (radius * Math.cos(angle));
        float y = cy - (float) (radius * Math.sin(angle));
        float r = Math.min(width, height) / 2f;
        canvas.drawCircle(x, y, r, fillPaint);
        textPaint.setTextSize(r);
        canvas.drawText(text, x, y - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
    }
}
