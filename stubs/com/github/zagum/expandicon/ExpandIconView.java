// Stand-in for ExpandIconView (com.github.zagum.expandicon), which no registry here serves.
// Written from its callers: a chevron that points down (MORE: there is more to show) or up (LESS),
// turning from one to the other with or without animation.
package com.github.zagum.expandicon;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ExpandIconView extends View {

    public static final int MORE = 0;
    public static final int LESS = 1;

    private static final long ANIMATION_DURATION = 150;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /** 1 draws a chevron pointing down, -1 one pointing up; values between are the turn. */
    private float fraction = 1f;
    private ValueAnimator animator;

    public ExpandIconView(Context context) {
        this(context, null);
    }

    public ExpandIconView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The library view reads its eiv_ XML attributes, such as colour and animation duration,
        // but this one ignores attrs and always strokes white at 2dp.
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void setState(int state, boolean animate) {
        float target = state == LESS ? -1f : 1f;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (animate) {
            animator = ValueAnimator.ofFloat(fraction, target);
            animator.setDuration(ANIMATION_DURATION);
            animator.addUpdateListener(a -> {
                fraction = (float) a.getAnimatedValue();
                invalidate();
            });
            animator.start();
        } else {
            fraction = target;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(w, h);
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        float half = size * 0.4f;
        float dy = half / 2f * fraction;
        path.reset();
        path.moveTo(cx - half, cy - dy);
        path.lineTo(cx, cy + dy);
        path.lineTo(cx + half, cy - dy);
        canvas.drawPath(path, paint);
    }
}
