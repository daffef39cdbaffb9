/*
 * Provides animation helpers for views: resizing, height collapse and expand, fades, scale-in and
 * scale-out, and duration lookups. Size changes rewrite the view's layout params on each frame and
 * request a new layout. Fades and scales use the view's ViewPropertyAnimator with a hardware
 * layer. Durations come from platform resources read through the application object, except the
 * fixed 100 ms one.
 */
package com.zalrira.pharo.android.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zalrira.pharo.android.ItCBaseApplication;

public class ViewAnimations {

    /**
     * Passed as a duration to animateScale, it keeps the animator's current duration.
     */
    public static final int INVALID_VALUE = -1;
    public static final int START_VALUE = 0;
    
    /**
     * Read only by getShortAnimTime and getFixedDuration, which return 0 when it is false.
     */
    private static final boolean ENABLED = true;
    
    /**
     * Cubic path curves: the decelerate one rises fast and eases out, and the accelerate one
     * starts slow and finishes fast. scaleIn and scaleOut use them.
     */
    public static final Interpolator DECELERATE_PATH = new android.view.animation.PathInterpolator(0f, 0f, .2f, 1f);

    public static final Interpolator ACCELERATE_PATH = new android.view.animation.PathInterpolator(0.4f, 0f, 1f, 1f);

    public static void animateResize(final View view, int targetWidth, int targetHeight) {

    ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, 1);

    // The view must already be laid out, since its current width and height are the starting
    // point.
    final int viewWidth = view.getWidth();
    final int viewHeight = view.getHeight();

    final int widthOffset = targetWidth - viewWidth;
    final int heightOffset = targetHeight - viewHeight;

    // Each frame adds the animated fraction of the difference: going from 100 px to 300 px wide,
    // the offset is 200, so at 0.5 the width is 200 px.
    valueAnimator.addUpdateListener(animation -> applyResizeFrame(view,widthOffset,viewWidth,heightOffset,viewHeight,animation));

    // Runs with ValueAnimator's default duration and interpolator.
    valueAnimator.start();

}
	
    //---------------------------------------------------------------------------------------------------------------

    public static void collapseHeight(final View view, int offset, @Nullable final Animation.AnimationListener listener) {
        // Starts from the last measured height. The duration below is that height in dp taken as
        // milliseconds, so 300 px at density 2 gives 150 ms.
        final int measuredHeight = view.getMeasuredHeight();

        // Animate height collapsing
        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The last frame hides the view instead of writing height 0, so the layout params
                // keep the previous frame's height until expandHeight overwrites it.
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    // At a time of 0.25, a 400 px view is set to 300 px.
                    lp.height = measuredHeight - (int) (measuredHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        anim.setDuration((int) (measuredHeight / view.getContext().getResources().getDisplayMetrics().density));
        anim.setStartOffset(offset);
        anim.setAnimationListener(listener);
        view.startAnimation(anim);
    }

    //---------------------------------------------------------------------------------------------------------------

    public static void crossFade(View inView, View outView) {
        // Both fades start together with the platform short duration. Only alpha changes, so
        // inView must already be VISIBLE to appear.
        ViewAnimations.fadeInShort(inView);
        ViewAnimations.fadeOutShort(outView);
    }

    public static void crossFadeWithDuration(View inView, View outView, int duration) {
        ViewAnimations.fadeIn(inView, duration);
        ViewAnimations.fadeOut(outView, duration);
    }

    //---------------------------------------------------------------------------------------------------------------

    public static void expandHeight(@NonNull final View view, int offset, @Nullable final Animation.AnimationListener listener) {
        // Measures at the parent's width with unlimited height to find the natural height. The
        // parent must be a View that has been laid out.
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int measuredHeight = view.getMeasuredHeight();

        // Starting at 1 px keeps the view collapsed when it is made visible on the next line.
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);

        // Animate height expanding
        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The final frame switches to WRAP_CONTENT so later content changes still resize
                // the view, while earlier frames scale the measured height.
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT
                        : (int) (measuredHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        // 1dp/ms
        anim.setDuration((int) (measuredHeight / view.getContext().getResources().getDisplayMetrics().density));
        anim.setStartOffset(offset);
        anim.setAnimationListener(listener);
        view.startAnimation(anim);
    }

    //---------------------------------------------------------------------------------------------------------------

    public static void fadeIn(final View view, int duration) {
        // A null view is ignored. Visibility is not changed, so a view faded out with fadeOut
        // stays in the layout.
        if (view == null) return;
        view.animate().alpha(1.0f).withLayer().setDuration(duration).setInterpolator(new DecelerateInterpolator()).start();
    }

    public static void fadeOut(final View view, int duration) {
        if (view == null) return;
        view.animate().alpha(0.0f).withLayer().setDuration(duration).setInterpolator(new AccelerateInterpolator()).start();
    }

    //---------------------------------------------------------------------------------------------------------------

    private static void applyResizeFrame(View view,int widthOffset,int viewWidth,int heightOffset,int viewHeight,ValueAnimator animation) {
        // The value runs from 0 to 1, because animateResize uses ofFloat(0, 1).
        Float value = (Float) animation.getAnimatedValue();

        view.getLayoutParams().width = (int) (viewWidth + (value * widthOffset));
        view.getLayoutParams().height = (int) (viewHeight + (value * heightOffset));
        view.requestLayout();
    }

    //---------------------------------------------------------------------------------------------------------------

    public static void scaleIn(@NonNull View view, int duration, int startDelay) {
        animateScale(view, 0, 1, duration, startDelay, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // If this scale-in is cancelled, including by a later animateScale on the same
                // view, the view snaps to full size.
                view.setScaleX(1f);
                view.setScaleY(1f);
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // The view was set to scale 0 by animateScale, so it becomes visible without first
                // showing at full size.
                view.setVisibility(View.VISIBLE);
            }
        }, DECELERATE_PATH);
    }

    private static void animateScale(@NonNull View view, int startScale, int endScale, int duration, int startDelay, @NonNull AnimatorListenerAdapter animationListener, Interpolator interpolator) {
        // The start scale is applied at once, before any delay.
        view.setScaleX(startScale);
        view.setScaleY(startScale);
        ViewPropertyAnimator animator = view.animate();
        // Cancelling runs the previous listener's onAnimationCancel for a running animation. So a
        // scaleIn that interrupts a scaleOut first hides the view at scale 0 and then shows it
        // again when its own animation starts.
        animator.cancel();
        animator.setInterpolator(interpolator)
                .scaleX(endScale).scaleY(endScale)
                .setListener(animationListener).withLayer();

        // With INVALID_VALUE, the animator's current duration is kept.
        if (duration != INVALID_VALUE) {
            animator.setDuration(duration);
        }
        animator.setStartDelay(startDelay);
        animator.start();
    }

    //---------------------------------------------------------------------------------------------------------------

    public static void scaleOut(@NonNull View view, int duration) {
        animateScale(view, 1, 0, duration, 0, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled scale-out ends hidden at scale 0, the same state as a completed one.
                view.setVisibility(View.GONE);
                view.setScaleX(0f);
                view.setScaleY(0f);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hidden only once fully shrunk, so the view stays visible while it shrinks.
                view.setVisibility(View.GONE);
            }

        }, ACCELERATE_PATH);
    }

    //---------------------------------------------------------------------------------------------------------------

    public static void fadeInShort(View view) {
        fadeIn(view, getShortAnimTime());
    }

    public static void fadeOutShort(View view) {
        fadeOut(view, getShortAnimTime());
    }
    
    //---------------------------------------------------------------------------------------------------------------

    public static int getShortAnimTime() { return ENABLED ? ItCBaseApplication.instance.getAppResources().getInteger(android.R.integer.config_shortAnimTime) : 0; }

    /**
     * Unlike getShortAnimTime, this ignores ENABLED and always reads the platform medium duration.
     */
    public static int getMediumAnimTime() { return ItCBaseApplication.instance.getAppResources().getInteger(android.R.integer.config_mediumAnimTime); }

    /**
     * Always 100 ms regardless of device settings, or 0 when ENABLED is false.
     */
    public static int getFixedDuration() { return ENABLED ? 100 : 0; }

    public static int getLongAnimTime() { return ItCBaseApplication.instance.getAppResources().getInteger(android.R.integer.config_longAnimTime); }

    //---------------------------------------------------------------------------------------------------------------

    public static class AnimatorCallbacks {
        
        /**
         * Empty hooks, so subclasses override only the events they need.
         */
        public void onStart() {}
        
        public void onEnd() {}
        
    }
    
}
